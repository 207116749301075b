@file:JvmName("ColorResolver")

package com.ixrevan.sns.core.presentation.helper

import android.view.View
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.presentation.theme.SNSThemeCustomization

/** The host theme's colour of [element] for this view's light or dark mode; null when the theme has none. */
@JvmName("resolve")
fun View.resolveColor(element: SNSColorElement): Int? {
    val pair = (DebugFlags.customization?.theme as? SNSThemeCustomization)?.colors?.get(element.value) ?: return null
    return if (ConfigurationUtils.isNightMode(resources.configuration)) pair.darkColor else pair.lightColor
}
