/*
 * Builds the exit survey view model through a saved-state factory. It passes the
 * `SavedStateHandle`, and the common repository, dynamic repository and exit survey use case read
 * from the service locator when the view model is created.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.internal.core.domain.ServiceContainer

/** Builds the [ExitSurveyViewModel] over the session's survey use case (its options already loaded). */
internal class ExitSurveyViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceContainer,
    arguments: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, arguments) {

    /**
     * `key` and `modelClass` are ignored, so this factory always returns an `ExitSurveyViewModel`,
     * cast to whatever type was asked for.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return ExitSurveyViewModel(
            handle,
            serviceLocator.commonRepository.value,
            serviceLocator.dynamicRepository.value,
            serviceLocator.exitSurveyUseCase.value,
        ) as T
    }
}
