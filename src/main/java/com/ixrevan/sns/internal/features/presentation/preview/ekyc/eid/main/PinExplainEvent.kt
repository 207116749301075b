/*
 * View action carrying the explanation text and button label for a pin explanation, and both may
 * be null.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import com.ixrevan.sns.core.presentation.base.ViewAction

internal data class PinExplainEvent(
    val text: CharSequence?,
    val buttonText: CharSequence?
) : ViewAction
