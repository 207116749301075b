/*
 * Empty marker interface with no members; LocationState extends it.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

public interface LocationMarker {
}
