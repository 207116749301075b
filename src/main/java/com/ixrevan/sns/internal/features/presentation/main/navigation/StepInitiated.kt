/*
 * Navigation event marking the start of a step for a document set type.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

internal data class StepInitiated(
    val idDocSetType: String,
) : NavigationEvent
