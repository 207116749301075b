package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.core.data.listener.SNSIconHandler

/** The restriction screen's icons (resolved by image name through the icon handler). */
internal object Drawables {
    /** Both restriction kinds show it. */
    val country_not_allowed: SNSIconHandler.SNSRestrictionsIcons = SNSIconHandler.SNSRestrictionsIcons.DEFAULT
}
