package com.ixrevan.sns.internal.core.presentation.theme

import com.ixrevan.sns.core.theme.SNSCustomizationTheme

/** A colour of the theme in light and dark mode (ARGB). */
class ThemeColorPair(@JvmField val light: Int?, @JvmField val dark: Int?)

/** The host app's theme: its colours by SNSColorElement key. */
class SNSThemeCustomization(@JvmField val colors: Map<String, ThemeColorPair>?) : SNSCustomizationTheme
