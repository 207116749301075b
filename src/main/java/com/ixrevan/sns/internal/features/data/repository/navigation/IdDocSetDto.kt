/*
 * Serializable set of optional string settings for a document set step, each defaulting to null
 * when the server omits it.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class IdDocSetDto(
    val videoRequired: String? = null,
    val questionnaireDefId: String? = null,
    val captureMode: String? = null,
)
