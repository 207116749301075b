package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/** A [ScreenHelper] named by [name] that colours its views ([applyColors]) each time the fragment's view is created. */
internal abstract class FragmentViewComponent(fragment: BaseFragment<*, *, *>, parent: ScreenHelper?) : ScreenHelper(fragment, parent) {

    abstract val name: String

    override val tag: String get() = name

    abstract fun applyColors()

    override fun onViewCreated() = applyColors()
}
