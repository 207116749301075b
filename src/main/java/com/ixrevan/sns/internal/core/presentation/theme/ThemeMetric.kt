package com.ixrevan.sns.internal.core.presentation.theme

/** A metric of the theme customization (SNSThemeCustomization.metrics). */
open class ThemeMetric

/** A size metric (a corner radius...), in dp. */
class FloatMetric(@JvmField val value: Float?) : ThemeMetric()
