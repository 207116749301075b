package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/** A screen helper that acquires something for its screen (a location fix); [getName] names it in logs and keys. */
internal abstract class BaseAcquisitionFragment(fragment: BaseFragment<*, *, *>, parent: ScreenHelper?) : ScreenHelper(fragment, parent) {
    abstract fun getName(): String

    override val tag: String get() = getName()
}
