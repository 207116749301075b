package com.ixrevan.sns.internal.features.data.repository.common

import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteCountry
import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto

/** Server calls that don't depend on the step being shown. */
interface CommonRepository {
    /** The current restriction of the applicant, or null when access is not restricted. */
    suspend fun getRestriction(): Result<RestrictionDto?>

    /** The countries the level accepts. */
    suspend fun getCountries(): List<RemoteCountry>
}
