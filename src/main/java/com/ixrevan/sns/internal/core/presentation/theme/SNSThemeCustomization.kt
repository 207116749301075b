package com.ixrevan.sns.internal.core.presentation.theme

import com.ixrevan.sns.core.theme.SNSCustomizationTheme

/** The host app's theme as the SDK reads it: [colors] by SNSColorElement.value, [metrics] by SNSMetricElement.value. */
class SNSThemeCustomization(
    @JvmField val colors: Map<String, ThemeColorPair>? = null,
    val metrics: Map<String, Any>? = null,
) : SNSCustomizationTheme

/** A themed colour for light and dark mode; callers read it as [light]/[dark] or [lightColor]/[darkColor]. */
class ThemeColorPair(@JvmField val lightColor: Int?, @JvmField val darkColor: Int?) {
    @JvmField val light: Int? = lightColor
    @JvmField val dark: Int? = darkColor
}

/** A section header metric: the alignment (android.view.View text alignment / gravity) of headers and buttons. */
class HeaderMetric(val value: Int?)
