/*
 * Holds the Throwable that ended a session, printed as Error(exception=...).
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

internal data class ErrorSessionState(val exception: Throwable) : SessionMarker {
    override fun toString(): String = "Error(exception=$exception)"
}
