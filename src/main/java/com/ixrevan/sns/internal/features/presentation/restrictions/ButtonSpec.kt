/*
 * Pairs a button label with the RestrictionsIntent sent when it is tapped.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

data class ButtonSpec(
    val text: String,
    val action: RestrictionsIntent
)
