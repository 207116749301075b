// Shrinker-outlined toString tail, the same as text.StringBuilders.finish.
package A3;

public final class StringUtils {
    private StringUtils() {
    }

    public static String appendAndBuild(long value, String suffix, StringBuilder sb) {
        return text.StringBuilders.finish(value, suffix, sb);
    }
}
