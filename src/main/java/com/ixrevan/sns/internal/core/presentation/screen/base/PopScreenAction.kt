package com.ixrevan.sns.internal.core.presentation.screen.base

/** A stack edit that drops the top screen (ScreenStack.pop). */
class PopScreenAction : (List<*>) -> List<*> {
    override fun invoke(screens: List<*>): List<*> = ScreenStack.popped(screens)
}
