/*
 * Builds the e-sign view model through a saved-state factory. It passes the arguments, the
 * `SavedStateHandle`, the repositories from the service locator, a target file in the cache
 * directory and new use case instances on each creation.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.domain.esign.AcceptESignUseCase
import com.ixrevan.sns.internal.features.domain.esign.DownloadESignFileUseCase
import com.ixrevan.sns.internal.features.domain.esign.FetchESignStatusUseCase
import com.ixrevan.sns.internal.features.domain.esign.SubmitESignHandler
import com.ixrevan.sns.internal.features.domain.esign.SubmitESignRequestUseCase
import java.io.File

/** Builds the [ESignViewModel]; a downloaded document goes to one file in the app's cache, "esign.pdf". */
internal class ESignViewModelFactory(
    private val fragment: Fragment,
    private val serviceLocator: ServiceContainer,
    private val arguments: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, arguments) {

    /**
     * `requireContext` throws if the fragment is not attached when the view model is created. The
     * file name is fixed, so every document is written to the same cache path.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return ESignViewModel(
            arguments,
            handle,
            serviceLocator.commonRepository.value,
            serviceLocator.dynamicRepository.value,
            serviceLocator.applicantRepository.value,
            File(fragment.requireContext().cacheDir, "esign.pdf"),
            FetchESignStatusUseCase(),
            SubmitESignRequestUseCase(),
            AcceptESignUseCase(),
            DownloadESignFileUseCase(),
            SubmitESignHandler(),
        ) as T
    }
}
