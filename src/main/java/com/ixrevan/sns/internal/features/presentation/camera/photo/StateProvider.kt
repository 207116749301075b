package com.ixrevan.sns.internal.features.presentation.camera.photo

/**
 * Returns the same State instance on every call.
 */
internal class StateProvider(
    private val state: State
) : () -> State {
    override fun invoke(): State = state
}
