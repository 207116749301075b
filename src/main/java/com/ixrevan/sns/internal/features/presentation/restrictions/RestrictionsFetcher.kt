/*
 * Turns the repository's restriction lookup into a RestrictionsState by folding its Result: a
 * non-null restriction becomes BlockedState, null becomes Unrestricted, and a failure becomes
 * UpdateFailedState carrying the throwable.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository

class RestrictionsFetcher(
    private val repository: CommonRepository
) {

    suspend fun fetchRestriction(): RestrictionsState {
        return repository.getRestriction().fold(
            onSuccess = { restriction ->
                if (restriction != null) {
                    BlockedState(restriction)

                } else {
                    Unrestricted
                }
            },
            onFailure = {
                UpdateFailedState(it)
            }
        )
    }
}
