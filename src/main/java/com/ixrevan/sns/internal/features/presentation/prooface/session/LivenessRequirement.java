package com.ixrevan.sns.internal.features.presentation.prooface.session;

/**
 * Marker that makes each requirement both a liveness event and a session state.
 */
public interface LivenessRequirement extends LivenessEvent, SessionState {
}
