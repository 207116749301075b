/*
 * EidItem for choosing a pin type: nullable texts for the title, subtitle and each option. By
 * default the six-digit option maps to SixDigitAction and the five-digit option to ChangePin, and
 * the analytics are passed up to EidItem.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

internal data class PinTypeSelection(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val pinTypeText: CharSequence?,
    val sixDigitPin: CharSequence?,
    val fiveDigitPin: CharSequence?,
    val sixDigitAction: EidAction = EidAction.SixDigitAction,
    val fiveDigitAction: EidAction = EidAction.ChangePin,
    val pinTypeAction: EidAction = EidAction.PinTypeAction,
    val analyticsWrapper: AnalyticsWrapper
) : EidItem(analyticsWrapper)
