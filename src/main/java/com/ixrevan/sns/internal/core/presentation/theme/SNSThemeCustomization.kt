package com.ixrevan.sns.internal.core.presentation.theme

import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.theme.SNSCustomizationTheme
import com.ixrevan.sns.internal.core.common.ConfigurationUtils

/** The light and dark variants of one themed colour. */
class ThemeColorPair(@JvmField val light: Int?, @JvmField val dark: Int?)

/** The host app's theme: colours (light/dark) and metrics, by element key (SNSColorElement.value...). */
class SNSThemeCustomization(
    @JvmField val colors: Map<String, ThemeColorPair>?,
    @JvmField val metrics: Map<String, Float>?,
) : SNSCustomizationTheme {
    /** [element]'s colour for [mode], or null when the theme has none. */
    fun getColor(element: SNSColorElement, mode: ConfigurationUtils.ThemeMode): Int? =
        colors?.get(element.value)?.let { if (mode == ConfigurationUtils.ThemeMode.DARK) it.dark else it.light }
}
