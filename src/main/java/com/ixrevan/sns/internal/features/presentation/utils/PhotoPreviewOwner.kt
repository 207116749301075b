package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.core.presentation.base.ViewAction

/** The view model of a photo preview, as the helpers working for it see it: they hand its screen events. */
internal interface PhotoPreviewOwner {
    fun fireEvent(event: ViewAction)
}
