package com.ixrevan.sns.internal.core.presentation.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Shows one screen at a time in [container], reusing its view while the states keep the same
 * screen (their [Keyed.cacheKey], else their class): a new screen is inflated and set up, then every
 * state of it is applied with its update step. [onScreenChanged] gets the old and the new state on
 * each change of screen.
 */
class ViewCache(
    private val container: ViewGroup?,
    private val onScreenChanged: (Any?, Any) -> Any?,
) {
    /** A state that says which screen it belongs to. */
    interface Keyed {
        val cacheKey: Any
    }

    private var key: Any? = null
    private var state: Any? = null
    private var binding: ViewBinding? = null

    fun <VB : ViewBinding> bind(
        state: Any,
        inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
        setup: (VB) -> Any?,
        update: ((VB) -> Any?)?,
    ): VB {
        val newKey = if (state is Keyed) state.cacheKey else state.javaClass
        @Suppress("UNCHECKED_CAST")
        var current = binding as VB?
        if (current == null || newKey != key) {
            val parent = checkNotNull(container) { "No container to show the screen in" }
            parent.removeAllViews()
            current = inflate(LayoutInflater.from(parent.context), parent, true)
            binding = current
            key = newKey
            setup(current)
            onScreenChanged(this.state, state)
        }
        this.state = state
        update?.invoke(current)
        return current
    }
}
