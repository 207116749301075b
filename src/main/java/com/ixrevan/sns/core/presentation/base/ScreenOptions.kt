package com.ixrevan.sns.core.presentation.base

/**
 * The first state of a screen (as [InitialViewState]: nothing to render yet), as the email screen
 * names it; [defaults] is the mask of its options left at their defaults (3: all of them).
 */
class ScreenOptions(@Suppress("UNUSED_PARAMETER") defaults: Int) : InitialViewState()

/** The first state of a step screen ([StepBaseViewModel]), as [ScreenOptions]. */
class StepFlowConfig(@Suppress("UNUSED_PARAMETER") defaults: Int) : InitialViewState()
