package com.ixrevan.sns.core.presentation.base

/** The first state of the NFC read screen's view model (it passes 3, its defaults' mask), rendered as nothing. */
class Options(@Suppress("UNUSED_PARAMETER") defaults: Int) : InitialViewState()
