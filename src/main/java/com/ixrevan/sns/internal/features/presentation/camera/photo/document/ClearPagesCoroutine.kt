/*
 * Suspendable callable that clears the processor's pages by delegating to resetPages.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal class ClearPagesCoroutine(
    private val viewModel: DocumentPhotoProcessor
) {

    suspend operator fun invoke() {
        viewModel.resetPages()
    }
}
