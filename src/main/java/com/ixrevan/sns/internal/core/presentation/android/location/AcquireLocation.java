/*
 * Value object for a request to obtain a location, holding one freshness limit. Equality and
 * hashing depend only on that limit, so two requests with the same freshness are interchangeable.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

public final class AcquireLocation implements LocationRequest {
    // Maximum accepted age of a cached fix, as an encoded duration.
    public final long freshness;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AcquireLocation)) {
            return false;
        }
        AcquireLocation acquireLocation = (AcquireLocation) other;
        // Only freshness is compared. distinctUntilChanged in LocationAcquisitionController
        // depends on this to drop a repeated request with the same limit.
        return this.freshness == acquireLocation.freshness;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.freshness);
    }

    @Override
    public String toString() {
        String string = ga.b_2.h(this.freshness);
        StringBuilder builder = new StringBuilder();
        builder.append("AcquireLocation(freshness=");
        builder.append(string);
        builder.append(")");
        return builder.toString();
    }

    public AcquireLocation(long freshness) {
        this.freshness = freshness;
    }
}
