/*
 * Empty supertype for location requests; AcquireLocation implements it, and AcquireLocationFilter
 * tests values for that type.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

public interface LocationRequest {
}
