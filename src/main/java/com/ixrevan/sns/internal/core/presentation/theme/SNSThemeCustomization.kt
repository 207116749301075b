package com.ixrevan.sns.internal.core.presentation.theme

import com.ixrevan.sns.core.theme.SNSCustomizationTheme

/** The host app's theme as the SDK reads it: its metrics, by SNSMetricElement.value. */
class SNSThemeCustomization(val metrics: Map<String, Any>? = null) : SNSCustomizationTheme

/** A section header metric: the alignment (android.view.View text alignment / gravity) of headers and buttons. */
class HeaderMetric(val value: Int?)
