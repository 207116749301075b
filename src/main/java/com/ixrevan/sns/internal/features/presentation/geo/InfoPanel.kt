package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.core.data.listener.SNSIconHandler

/**
 * Information panel.
 *
 * @param icon [SNSIconHandler.SNSCommonIcons] that will be displayed in panel
 * @param title title of the panel
 * @param subtitle1 subtitle of the panel
 * @param dividerText divider text of the panel
 * @param subtitle2 additional subtitle of the panel
 */
internal data class InfoPanel(
    val icon: SNSIconHandler.SNSCommonIcons,
    val title: CharSequence?,
    val subtitle1: CharSequence?,
    val dividerText: CharSequence?,
    val subtitle2: CharSequence?,
)
