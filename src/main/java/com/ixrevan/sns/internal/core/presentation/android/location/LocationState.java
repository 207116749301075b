/*
 * Empty interface that only extends LocationMarker and adds no members.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

public interface LocationState extends LocationMarker {
}
