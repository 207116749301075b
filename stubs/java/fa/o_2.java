// Shrinker name of kotlin.text.StringsKt: D isBlank, L removePrefix, W substringAfter, Z substringBefore, e0 trim, r contains.
package fa;

import kotlin.text.StringsKt;

public final class o_2 {
    private o_2() {
    }

    public static boolean D(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String L(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String W(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    public static String Z(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static CharSequence e0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean r(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
