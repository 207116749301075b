/*
 * A memberless subtype of SessionBaseMarker, and therefore of SessionState.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

public interface SessionMarker extends SessionBaseMarker {
}
