// Shrinker-outlined hash step of the passkey data classes: (hash + hashCode of the nullable string) * multiplier.
package app.passkey;

public final class PasskeyUtils {
    private PasskeyUtils() {
    }

    public static int hashWithSeed(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
