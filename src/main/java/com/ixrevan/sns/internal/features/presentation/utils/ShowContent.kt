/*
 * Agreement action carrying an agreement's HTML, which toAction prefers over its URL.
 */
package com.ixrevan.sns.internal.features.presentation.utils

internal data class ShowContent(val html: String) : AgreementAction()
