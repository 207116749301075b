/*
 * Suspendable callable that resets the processor's auto-capture state through resetAutoCapture.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal class ResetAutoCaptureCoroutine(
    private val viewModel: DocumentPhotoProcessor
) {

    suspend operator fun invoke() {
        viewModel.resetAutoCapture()
    }
}
