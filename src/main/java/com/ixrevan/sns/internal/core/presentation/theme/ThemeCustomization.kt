package com.ixrevan.sns.internal.core.presentation.theme

import com.ixrevan.sns.core.theme.SNSCustomizationTheme

/** The theme customization's colours (light/dark, by SNSColorElement.value) and metrics (by SNSMetricElement.value). */
open class ThemeCustomization(
    @JvmField val colors: Map<String, ThemeColorPair>?,
    @JvmField val metrics: Map<String, Any>?,
) : SNSCustomizationTheme
