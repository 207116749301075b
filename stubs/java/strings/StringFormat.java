// Shrinker-outlined data class toString of one int field: prefix, value, suffix.
package strings;

public final class StringFormat {
    private StringFormat() {
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
