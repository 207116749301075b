package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/** A part of a layout that sets up its views once the screen's view exists ([onBind]). */
internal abstract class LayoutStateHandler(fragment: BaseFragment<*, *, *>, parent: ScreenHelper?) : ScreenHelper(fragment, parent) {

    /** The screen's view was created: bind the views. */
    open fun onBind() {}

    override fun onViewCreated() = onBind()
}
