package com.ixrevan.sns.internal.features.presentation.prooface.session;

/**
 * Empty marker interface that groups liveness events under one type.
 */
public interface LivenessEvent {
}
