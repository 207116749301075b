/*
 * Singleton HostResult for the cancelled outcome. The private constructor makes instance the only
 * value. Any CancelledResult compares equal, hashes to the same constant and prints as Cancelled.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

public final class CancelledResult implements HostResult {

    public static final CancelledResult instance = new CancelledResult();

    private CancelledResult() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CancelledResult) && true;
    }

    @Override
    public final int hashCode() {
        return 1524236417;
    }

    @Override
    public final String toString() {
        return "Cancelled";
    }
}
