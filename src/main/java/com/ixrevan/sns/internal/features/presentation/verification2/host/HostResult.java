/*
 * Marker interface with no members, implemented by outcomes such as CancelledResult.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

public interface HostResult {
}
