/*
 * Fetches the document form state once, without refresh, and emits its display form. On failure it
 * only reports the error.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.features.domain.DocumentFormState
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.log.logTag
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DocumentFormState?>.observeDomainStateFlow(viewModel: PhotoViewModel) {
    val result = viewModel.documentFormInteractor.fetchState(refresh = false)
    // A failed fetch is reported to the view model and nothing is emitted
    if (result.isFailure) {
        val error = result.exceptionOrNull() as Exception
        Logger2.e(logTag, error.message ?: "", error)
        viewModel.throwError(error, viewModel.defaultError)
        return
    }
    // On success, a null value emits null rather than calling toDisplayState.
    val state = result.getOrNull()
    emit(state?.let { viewModel.documentFormInteractor.toDisplayState(it) })
}
