package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/**
 * A [ScreenHelper] that binds to each view of its fragment once created ([bind]) and lets go of it
 * when the view is destroyed ([unbind]).
 */
internal abstract class ScreenBase(fragment: BaseFragment<*, *, *>, parent: ScreenHelper?) : ScreenHelper(fragment, parent) {

    /** Binds to the fragment's new view: observes what the helper renders. */
    abstract fun bind()

    /** Lets go of what the helper held of the view. */
    open fun unbind() {}

    final override fun onViewCreated() = bind()

    final override fun onDestroyView() = unbind()
}
