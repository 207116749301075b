package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/** A [ScreenHelper] named by [logTag] that sets up its views ([setupViews]) each time the fragment's view is created. */
internal abstract class FragmentComponent(fragment: BaseFragment<*, *, *>, parent: ScreenHelper?) : ScreenHelper(fragment, parent) {

    abstract val logTag: String

    override val tag: String get() = logTag

    abstract fun setupViews()

    override fun onViewCreated() = setupViews()
}
