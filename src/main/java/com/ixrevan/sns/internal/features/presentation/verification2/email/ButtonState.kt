package com.ixrevan.sns.internal.features.presentation.verification2.email

/** One button as seen by the UI. */
data class ButtonState(
    val text: CharSequence? = null,
    val enabled: Boolean = false
)
