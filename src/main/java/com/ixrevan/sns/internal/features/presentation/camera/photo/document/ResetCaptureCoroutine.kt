/*
 * Suspendable callable that resets capture on the given CaptureInteractor.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal class ResetCaptureCoroutine(
    private val viewModel: CaptureInteractor
) {

    suspend operator fun invoke() {
        viewModel.resetCapture()
    }
}
