// Shrinker-outlined toString tail, the same as text.StringBuilders.finish.
package A3;

public final class f_2 {
    private f_2() {
    }

    public static String l(long value, String suffix, StringBuilder sb) {
        return text.StringBuilders.finish(value, suffix, sb);
    }
}
