/*
 * View action carrying the title, text and button label for a legal-info explanation, and each of
 * them may be null.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import com.ixrevan.sns.core.presentation.base.ViewAction

internal data class LegalInfoExplainEvent(
    val title: CharSequence?,
    val text: CharSequence?,
    val buttonText: CharSequence?
) : ViewAction
