// Shrinker-outlined string concatenation helpers (data class toString).
package app.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder concatToBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
