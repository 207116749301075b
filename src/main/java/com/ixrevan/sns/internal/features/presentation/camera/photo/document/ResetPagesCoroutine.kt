/*
 * Suspendable callable that calls resetPages on the processor, the same as ClearPagesCoroutine.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal class ResetPagesCoroutine(
    private val viewModel: DocumentPhotoProcessor
) {

    suspend operator fun invoke() {
        viewModel.resetPages()
    }
}
