package com.ixrevan.sns.internal.core.presentation.common

/** What a screen's view model offers its screen (each screen names its own). */
interface ScreenContract
