/*
 * EidItem for a result screen that counts as a success unless success is set to false. It requires
 * a button action and forwards its analytics to EidItem.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

internal data class Status(
    val success: Boolean = true,
    val title: CharSequence?,
    val text: CharSequence?,
    val icon: String?,
    val buttonText: CharSequence?,
    val buttonAction: EidAction,
    val analyticsWrapper: AnalyticsWrapper
) : EidItem(analyticsWrapper)
