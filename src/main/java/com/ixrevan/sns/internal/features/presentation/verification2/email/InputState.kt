package com.ixrevan.sns.internal.features.presentation.verification2.email

/** Everything the UI needs to render the e‑mail input. */
data class InputState(
    val initialValue: CharSequence?,
    val hint: CharSequence?,
    val error: CharSequence?,
    val inputDisabled: Boolean
)
