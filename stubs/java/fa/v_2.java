// Shrinker name of kotlin.text.StringsKt (JVM part): k is replace(old, new, ignoreCase).
package fa;

import kotlin.text.StringsKt;

public final class v_2 {
    private v_2() {
    }

    public static String k(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
