/*
 * Wraps the navigation API so that each call returns a Result. Network and decoding failures
 * inside runCatching become failures, and a successful DTO is mapped to the domain state. goNext
 * and goBack send the given version in the request body, while fetchState passes full as a query
 * flag.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation

import com.ixrevan.sns.internal.features.domain.navigation.model.ServerNavigationState

internal class NavigationRepository(
    private val navigationApi: NavigationApi,
    private val navigationMapper: NavigationMapper,
) {

    suspend fun goBack(version: String) =
        kotlin.runCatching {
            val navigationMoveRequest =
                ServerNavigationMoveRequest(
                    version = version,
                )
            navigationApi.postBack(navigationMoveRequest)
        }
            .map { navigationMapper.toDomain(it) }

    suspend fun fetchState(full: Boolean): Result<ServerNavigationState> =
        kotlin.runCatching { navigationApi.getState(full) }
            .map { navigationMapper.toDomain(it) }

    suspend fun goNext(version: String) =
        kotlin.runCatching {
            val navigationMoveRequest =
                ServerNavigationMoveRequest(
                    version = version,
                )
            navigationApi.postNext(navigationMoveRequest)
        }
            .map { navigationMapper.toDomain(it) }
}
