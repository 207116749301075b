package com.ixrevan.sns.internal.features.domain.navigation.model

/** What the server lets the user do from the current step. */
internal data class Navigation(
    val canGoBack: Boolean,
    val canGoForward: Boolean,
    val canSkip: Boolean,
)
