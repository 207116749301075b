package com.ixrevan.sns.internal.core.presentation.form

/** A back-stack edit that drops the top [count] screens (ScreenStack.pop drops one). */
class PopScreenAction(private val count: Int) : (List<*>) -> List<*> {
    override fun invoke(screens: List<*>): List<*> = screens.dropLast(count)
}
