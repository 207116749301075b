/*
 * Navigation event for a finished step, cancelled or not, with an optional level name.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

internal data class StepCompleted(
    val idDocSetType: String,
    val levelName: String?,
    val isCancelled: Boolean,
) : NavigationEvent
