/*
 * View action carrying the entered pin, the chosen newPin and an optional lastPinDigit, which may
 * be null.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import com.ixrevan.sns.core.presentation.base.ViewAction

internal data class EnterCanForTransportPinEvent(
    val pin: String,
    val newPin: String,
    val lastPinDigit: String?
) : ViewAction
