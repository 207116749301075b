package com.ixrevan.sns.core.widget;

/** The step that data-class hash codes repeat for each field. */
public final class HashCodeUtils {
    private HashCodeUtils() {
    }

    /** Adds {@code value} to the hash so far and multiplies by {@code multiplier}: (acc + value) * multiplier. */
    public static int combine(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }
}
