package com.ixrevan.sns.core.presentation.helper

import android.view.View
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.DebugFlags

/** A host theme that gives colours per light/dark mode and metrics; a theme without them leaves the bundled values. */
interface ThemeValues {
    fun getColor(element: SNSColorElement, mode: ConfigurationUtils.ThemeMode): Int?
    fun getMetric(element: SNSMetricElement): Float?
}

/** The host app's theme customization as the screens read it (null: the bundled resources apply). */
object ThemeHelper {
    fun getCustomization(): ThemeValues? = DebugFlags.customization?.theme as? ThemeValues

    fun getMetric(element: SNSMetricElement): Float? = getCustomization()?.getMetric(element)
}

/** The themed colour of [element] for this view's light/dark mode, or null when the theme has none. */
fun View.resolveColor(element: SNSColorElement): Int? =
    ThemeHelper.getCustomization()?.getColor(element, ConfigurationUtils.getThemeMode(resources.configuration))
