/*
 * View action carrying the entered code in the field named pin.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import com.ixrevan.sns.core.presentation.base.ViewAction

internal data class EnterCanEvent(
    val pin: String,
): ViewAction
