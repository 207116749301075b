/*
 * Pairs an analytics screen with the payload tracked alongside it.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.core.analytics.Screen

internal data class Analytics(
    val screen: Screen,
    val payload: Map<String, Any>
)
