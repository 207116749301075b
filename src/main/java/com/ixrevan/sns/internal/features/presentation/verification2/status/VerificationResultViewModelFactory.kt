/*
 * Builds the VerificationResultViewModel for the result fragment, using the parent fragment's view
 * model as its InstructionsResolver host and taking both repositories from the fragment's service
 * locator. The fragment and its arguments are passed to the saved-state base class, which ties the
 * handle to that fragment.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.core.presentation.base.ViewModelFragment
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Status

internal class VerificationResultViewModelFactory(
    private val fragment: VerificationResultFragment,
    private val resultScreen: Status,
) : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The parent fragment must be a ViewModelFragment whose view model implements
        // InstructionsResolver; otherwise the cast throws, or error() raises IllegalStateException
        // naming both types.
        val requester = (fragment.parentFragment as ViewModelFragment).viewModel
        val host = requester as? InstructionsResolver ?: error(
            VerificationResultFragment::class.simpleName +
                " requires parent VM to implement ${InstructionsResolver::class.simpleName}"
        )

        val viewModel = with(fragment.serviceLocator) {
            VerificationResultViewModel(
                host = host,
                isSuccess = resultScreen.isSuccess,
                verificationType = resultScreen.verificationType,
                commonRepository = commonRepository.value,
                dynamicRepository = dynamicRepository.value,
            )
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
