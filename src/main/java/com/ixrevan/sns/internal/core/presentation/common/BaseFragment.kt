package com.ixrevan.sns.internal.core.presentation.common

import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.core.presentation.base.BaseFragment as ScreenFragment

/**
 * A [BaseDialog] whose subclass builds the dialog in [onCreateDialog]: a helper of a screen
 * ([fragment]) or of another helper ([parent]).
 */
internal abstract class BaseFragment : BaseDialog {

    constructor(fragment: ScreenFragment<*, *, *>) : super(fragment)

    constructor(parent: ScreenHelper) : super(parent)

    abstract fun onCreateDialog(strings: StringResources): AlertDialog?

    final override fun createDialog(strings: StringResources): AlertDialog? = onCreateDialog(strings)
}
