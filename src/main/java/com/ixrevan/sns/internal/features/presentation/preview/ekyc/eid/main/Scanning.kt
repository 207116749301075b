/*
 * EidItem for a scanning screen, with nullable texts, progress and animation values, an optional
 * button action, and analytics forwarded to EidItem.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

internal data class ScanningItem(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val status: CharSequence?,
    val progress: Int?,
    val buttonText: CharSequence?,
    val buttonAction: EidAction?,
    val animationChip: CharSequence?,
    val animationPhone: CharSequence?,
    val analyticsWrapper: AnalyticsWrapper
) : EidItem(analyticsWrapper)
