package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/**
 * A [ScreenHelper] named by [title] that colours its views ([applyColors]) once the fragment's view is
 * created and stops its animations ([stopAnimation]) when the view goes.
 */
internal abstract class BaseViewPresenter(fragment: BaseFragment<*, *, *>, parent: ScreenHelper?) : ScreenHelper(fragment, parent) {

    abstract val title: String

    override val tag: String get() = title

    open fun applyColors() {}

    open fun stopAnimation() {}

    override fun onViewCreated() = applyColors()

    override fun onDestroyView() = stopAnimation()
}
