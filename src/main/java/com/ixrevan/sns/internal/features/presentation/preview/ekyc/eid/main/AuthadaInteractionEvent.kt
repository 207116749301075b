/*
 * Wraps an AuthadaInteraction as a ViewAction, so it can go anywhere a ViewAction is accepted.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.AuthadaInteraction

internal data class AuthadaInteractionEvent(
    val interaction: AuthadaInteraction
) : ViewAction
