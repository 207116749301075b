/*
 * Advances document capture after a page: with auto-capture it switches to the back side and waits
 * for the next capture, otherwise the current pages are processed.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker

internal class ProcessDocumentPagesCoroutine(
    private val autoCapture: Boolean,
    private val viewModel: DocumentPhotoProcessor,
    private val pagesHolder: DocumentPicker
) {

    suspend operator fun invoke() {
        if (autoCapture) {
            pagesHolder.selectSide(IdentitySide.Back)
            // The side is read back from the picker after selecting it, so the processor receives
            // whatever the picker now holds.
            viewModel.updateSide(pagesHolder.sideHolder.value())
            viewModel.awaitCapture()
        } else {
            // Pages are replaced by copies of themselves before being handed to processPages.
            pagesHolder.setPages(pagesHolder.getPages().map { it.copy() })
            viewModel.processPages(pagesHolder)
        }
    }
}
