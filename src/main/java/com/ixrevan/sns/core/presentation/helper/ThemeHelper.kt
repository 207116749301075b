package com.ixrevan.sns.core.presentation.helper

import android.view.View
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.presentation.theme.SNSThemeCustomization

/** The host app's theme customization as the screens read it (null: the bundled resources apply). */
object ThemeHelper {
    fun getCustomization(): SNSThemeCustomization? = DebugFlags.customization?.theme as? SNSThemeCustomization

    fun getMetric(element: SNSMetricElement): Float? = (getCustomization()?.metrics?.get(element.value) as? Number)?.toFloat()
}

/** The themed colour of [element] for this view's light/dark mode, or null when the theme has none. */
fun View.resolveColor(element: SNSColorElement): Int? =
    ThemeHelper.getCustomization()?.getColor(element, ConfigurationUtils.getThemeMode(resources.configuration))
