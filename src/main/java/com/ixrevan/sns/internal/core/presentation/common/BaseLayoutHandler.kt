package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/**
 * A screen helper that lays out its screen's view: [onShow] each time the view is shown, [reset]
 * when it goes. Its parts ([BaseLayoutState]) bind to the same screen ([view]).
 */
internal abstract class BaseLayoutHandler(fragment: BaseFragment<*, *, *>, parent: ScreenHelper?) : ScreenHelper(fragment, parent) {

    /** The screen whose view the layout and its parts bind to. */
    @JvmField
    val view: BaseFragment<*, *, *> = fragment

    /** The view is shown (started); states observed here stop with it. */
    open fun onShow() {}

    /** The view is gone: drop what was laid out for it. */
    open fun reset() {}

    override fun onStart() = onShow()

    override fun onDestroyView() = reset()
}
