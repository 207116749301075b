package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.Applicant

/**
 * The session's data that changes as the applicant goes through the flow (applicant, level
 * config), kept loaded and refreshed from the server.
 */
interface DynamicRepository {
    /** The applicant; with [allowEmpty] false, an empty cache is loaded first. */
    suspend fun getApplicant(allowEmpty: Boolean): DataResult<Applicant>

    /** The level config; with [allowCache] false it is reloaded. */
    suspend fun getConfig(allowCache: Boolean): DataResult<AppConfig>

    /** The SDK's texts by key; with [allowCache] false they are reloaded. */
    suspend fun getStrings(allowCache: Boolean): DataResult<StringResources>
}
