package com.ixrevan.sns.internal.core.presentation.theme

import com.ixrevan.sns.core.theme.SNSCustomizationTheme

/** The host's theme: [colors] by SNSColorElement.value. */
class SNSThemeCustomization(@JvmField val colors: Map<String, ThemeColorPair>? = null) : SNSCustomizationTheme

/** A themed colour for light and dark mode; callers read it as [light]/[dark] or [lightColor]/[darkColor]. */
class ThemeColorPair(@JvmField val lightColor: Int?, @JvmField val darkColor: Int?) {
    @JvmField val light: Int? = lightColor
    @JvmField val dark: Int? = darkColor
}
