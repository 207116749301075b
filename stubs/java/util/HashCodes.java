// Shrinker-outlined hash step, the same as p.D_2.b.
package util;

public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int hash, float value, int multiplier) {
        return p.D_2.b(hash, value, multiplier);
    }
}
