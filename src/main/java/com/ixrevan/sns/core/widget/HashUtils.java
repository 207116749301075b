package com.ixrevan.sns.core.widget;

/** The step of a value class's hash code for each further field. */
public final class HashUtils {
    private HashUtils() {
    }

    /** (acc + value) * multiplier. */
    public static int combine(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }
}
