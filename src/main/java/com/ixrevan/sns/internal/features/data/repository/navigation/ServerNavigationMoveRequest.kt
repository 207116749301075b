/*
 * Serializable body for next and back moves that carries a nullable version.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class ServerNavigationMoveRequest(
    val version: String?
)
