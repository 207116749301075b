/*
 * Result screen state: a null primaryButton hides the button, and isFailure selects the rejected
 * icon state.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

internal data class ViewState(
    val title: CharSequence?,
    val icon: String,
    val primaryButton: CharSequence?,
    val isFailure: Boolean,
) : com.ixrevan.sns.core.presentation.base.ViewState()
