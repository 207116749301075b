package com.ixrevan.sns.internal.features.presentation.prooface.session;

/**
 * Empty marker interface; implementers share only this type.
 */
public interface FrameEvent {
}
