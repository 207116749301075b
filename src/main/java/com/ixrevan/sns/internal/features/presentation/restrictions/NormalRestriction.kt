package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.core.data.listener.SNSIconHandler

internal data class NormalRestriction(
    val title: CharSequence,
    val subtitle: CharSequence,
    val iconId: SNSIconHandler.SNSRestrictionsIcons,
    val action: ButtonSpec?
) : RestrictionItem() {
    /** The view model's form: the [icon] first. */
    constructor(icon: SNSIconHandler.SNSRestrictionsIcons, title: CharSequence, subtitle: CharSequence, action: ButtonSpec?) :
        this(title, subtitle, icon, action)

    /** The view model's and the screen's name of [iconId]. */
    val icon: SNSIconHandler.SNSRestrictionsIcons get() = iconId

    /**
     * Overrides the generated toString so the output is labelled Normal rather than
     * NormalRestriction.
     */
    override fun toString() = "Normal(title=$title, subtitle=$subtitle, iconId=$iconId, action=$action)"
}
