/*
 * Serializable navigation flags, each of which may be null when the server omits it.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class SdkNavigationDto(
    val canGoBack: Boolean? = null,
    val canGoForward: Boolean? = null,
    val canSkip: Boolean? = null,
)
