/*
 * Builds EmailViewModel from the parent fragment's view model and the fragment's service locator.
 * The fragment's arguments serve as the default saved state.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.core.presentation.base.BaseFragmentKt

class EmailViewModelFactory(
    private val fragment: EmailFragment
) : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The cast throws if there is no parent fragment or the parent is not a BaseFragmentKt.
        val parent = fragment.parentFragment as BaseFragmentKt<*, *>
        // A parent view model that is not an InstructionsResolver fails fast with
        // IllegalStateException naming both types.
        val resolver = parent.viewModel as? InstructionsResolver
            ?: throw IllegalStateException(
                "${EmailFragment::class.simpleName} requires parent VM to implement ${InstructionsResolver::class.simpleName}"
            )

        val sl = fragment.serviceLocator

        return EmailViewModel(
            resolver,
            sl.sdkConfig,
            sl.commonRepository.value,
            sl.dynamicRepository.value
        ) as T
    }
}
