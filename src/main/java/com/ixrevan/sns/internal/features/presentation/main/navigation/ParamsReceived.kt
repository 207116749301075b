/*
 * Navigation event delivering received SdkParams, with the default data-class toString.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

import com.ixrevan.sns.internal.features.domain.navigation.model.SdkParams

internal data class ParamsReceived(
    val params: SdkParams,
) : NavigationEvent
