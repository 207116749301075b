// Shrinker-outlined data class helpers: b folds a float into a hash, h and k wrap one int in toString text.
package p;

public final class D_2 {
    private D_2() {
    }

    public static int b(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static String h(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String k(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
