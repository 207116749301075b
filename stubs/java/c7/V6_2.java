// Shrinker name of a merged Kotlin stdlib facade: b is Long.hashCode.
package c7;

public final class V6_2 {
    private V6_2() {
    }

    public static int b(long value) {
        return Long.hashCode(value);
    }
}
