package com.ixrevan.sns.core.presentation.helper

import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.presentation.theme.SNSThemeCustomization

/** The host app's theme customization as the screens read it (null: the bundled resources apply). */
object ThemeHelper {
    fun getCustomization(): SNSThemeCustomization? = DebugFlags.customization?.theme as? SNSThemeCustomization

    fun getMetric(element: SNSMetricElement): Float? = (getCustomization()?.metrics?.get(element.value) as? Number)?.toFloat()
}
