/*
 * Navigation event that carries a failure together with the document set type it affected.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

internal data class ErrorOccurred(
    val cause: Throwable,
    val idDocSetType: String,
) : NavigationEvent {
    override fun toString(): String = "Error(cause=$cause, idDocSetType=$idDocSetType)"
}
