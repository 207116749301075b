// Shrinker-outlined hash step of a data class's hashCode (a boolean field): (hash + value's hash) * multiplier.
package com.ixrevan.sentry.android;

public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
