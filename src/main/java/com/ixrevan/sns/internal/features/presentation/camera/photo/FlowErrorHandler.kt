/*
 * Handles a flow error by logging its message, or an empty string if there is none, with the
 * throwable attached, then handing it to the view model.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.log.logTag
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.flowErrorHandler(viewModel: PhotoViewModel, error: Throwable) {
    Logger2.e(logTag, error.message ?: "", error)
    // The view model's defaultError is passed alongside the actual error.
    viewModel.throwError(error, viewModel.defaultError)
}
