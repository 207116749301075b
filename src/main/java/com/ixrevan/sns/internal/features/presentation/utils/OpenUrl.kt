/*
 * Agreement action carrying a URL to open, returned by toAction.
 */
package com.ixrevan.sns.internal.features.presentation.utils

internal data class OpenUrl(val url: String) : AgreementAction()
