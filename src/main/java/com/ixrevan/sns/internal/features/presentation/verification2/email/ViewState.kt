/*
 * Holds the whole screen state. Its defaults give an empty screen with the input and the primary
 * button both disabled.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.core.presentation.base.BaseViewState

data class ViewState(
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val inputState: InputState = InputState(null, null, null, true),
    val footer: CharSequence? = null,
    val primaryButton: ButtonState = ButtonState()
) : BaseViewState()
