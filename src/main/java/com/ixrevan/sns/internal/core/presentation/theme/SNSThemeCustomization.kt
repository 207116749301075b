package com.ixrevan.sns.internal.core.presentation.theme

import com.ixrevan.sns.core.theme.SNSCustomizationTheme

/** A colour of the theme in light and dark mode (ARGB). */
class ThemeColorPair(@JvmField val light: Int?, @JvmField val dark: Int?)

/** The host app's theme as the SDK reads it: its metrics by SNSMetricElement.value, its colours by SNSColorElement.value. */
class SNSThemeCustomization(
    val metrics: Map<String, Any>? = null,
    @JvmField val colors: Map<String, ThemeColorPair>? = null,
) : SNSCustomizationTheme

/** A section header metric: the alignment (android.view.View text alignment / gravity) of headers and buttons. */
class HeaderMetric(val value: Int?)
