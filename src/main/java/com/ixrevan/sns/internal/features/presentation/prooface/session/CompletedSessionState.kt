/*
 * Holds the SessionResult of a finished session; toString prints it as Completed(result=...).
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.network.prooface.SessionResult

internal data class CompletedSessionState(val result: SessionResult) : SessionBaseMarker {
    override fun toString(): String = "Completed(result=$result)"
}
