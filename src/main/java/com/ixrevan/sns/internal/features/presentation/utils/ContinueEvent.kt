package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.core.presentation.base.ViewAction

/** The user goes on with the picked pages: the screen submits them. */
internal object ContinueEvent : ViewAction
