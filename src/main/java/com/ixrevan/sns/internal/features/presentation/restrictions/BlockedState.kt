/*
 * Restriction state carrying the RestrictionDto of an active block; RestrictionsFetcher returns it
 * when a restriction exists.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto

data class BlockedState(val restriction: RestrictionDto) : RestrictionsState {
    override fun toString(): String = "Blocked(restriction=$restriction)"
}
