package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/** A screen helper that drives a part of its screen from a state holder ([observeState]). */
internal abstract class BasePresenter(fragment: BaseFragment<*, *, *>, parent: ScreenHelper?) : ScreenHelper(fragment, parent)
