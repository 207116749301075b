package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/** A part of a layout ([BaseLayoutHandler]) on the screen [view]; [detach] when the view goes. */
internal abstract class BaseLayoutState(view: BaseFragment<*, *, *>, parent: ScreenHelper) : ScreenHelper(view, parent) {

    /** The view is gone. */
    open fun detach() {}

    override fun onDestroyView() = detach()
}
