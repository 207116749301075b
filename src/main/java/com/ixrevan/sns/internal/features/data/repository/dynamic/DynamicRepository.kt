package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.Applicant

/**
 * The session's data that changes as the applicant goes through the flow (applicant, level
 * config), kept loaded and refreshed from the server.
 */
interface DynamicRepository {
    /** The applicant ([Applicant]); with [allowEmpty] false, an empty cache is loaded first. */
    suspend fun getApplicant(allowEmpty: Boolean): DataResult

    /** The level config ([AppConfig]); with [allowCache] false it is reloaded. */
    suspend fun getConfig(allowCache: Boolean): DataResult

    /** The SDK's texts by key ([StringResources]); with [allowCache] false they are reloaded. */
    suspend fun getStrings(allowCache: Boolean): DataResult
}
