/*
 * Restriction state for a failed lookup; the view model passes its throwable to throwError.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

data class UpdateFailedState(val throwable: Throwable) : RestrictionsState {
    override fun toString(): String = "UpdateFailed(throwable=$throwable)"
}
