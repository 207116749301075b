package com.ixrevan.sns.internal.core.presentation.theme

import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.theme.SNSCustomizationTheme
import com.ixrevan.sns.internal.core.common.ConfigurationUtils

/**
 * The host app's theme as the SDK reads it: its metrics, by SNSMetricElement.value, and its colours
 * (light/dark), by SNSColorElement.value.
 */
class SNSThemeCustomization(
    colors: Map<String, ThemeColorPair>? = null,
    metrics: Map<String, Any>? = null,
) : ThemeCustomization(colors, metrics) {
    /** [element]'s colour for [mode], or null when the theme has none. */
    fun getColor(element: SNSColorElement, mode: ConfigurationUtils.ThemeMode): Int? =
        colors?.get(element.value)?.let { if (mode == ConfigurationUtils.ThemeMode.DARK) it.dark else it.light }
}

/** A themed colour for light and dark mode; callers read it as [light]/[dark] or [lightColor]/[darkColor]. */
class ThemeColorPair(@JvmField val lightColor: Int?, @JvmField val darkColor: Int?) {
    @JvmField val light: Int? = lightColor
    @JvmField val dark: Int? = darkColor
}

/** A section header metric: the alignment (android.view.View text alignment / gravity) of headers and buttons. */
class HeaderMetric(val value: Int?)
