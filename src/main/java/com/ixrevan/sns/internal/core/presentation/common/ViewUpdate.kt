package com.ixrevan.sns.internal.core.presentation.common

/** An update of what a layout shows, rendered by its layout handler. */
interface ViewUpdate : PresentationState
