/*
 * A memberless subtype of SessionState, which SessionMarker in turn extends.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

public interface SessionBaseMarker extends SessionState {
}
