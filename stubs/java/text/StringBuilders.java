// Shrinker-outlined tail of a data class toString: appends the last value and the closing text, then builds the string.
package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static String finish(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
