package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.core.presentation.base.BaseFragment

/** A screen helper whose dialog asks the user to turn a device service on (location); [getName] names it. */
internal abstract class BaseServiceFragment(fragment: BaseFragment<*, *, *>) : BaseDialog(fragment) {
    abstract fun getName(): String

    override val tag: String get() = getName()
}
