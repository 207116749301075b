/*
 * Produces the preview state for a document. It decodes the file into a bitmap off the main
 * thread, reads the confirm and retake labels from string resources, and emits one
 * PreviewNormalState. PDFs are detected by file extension and their first page is rendered, while
 * other files are decoded as images. A missing file or missing string resources leave the matching
 * fields null.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import com.ixrevan.sns.core.presentation.base.ResourceHolder
import com.ixrevan.sns.internal.core.common.PdfUtils
import com.ixrevan.sns.internal.core.common.decodeScaledBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class PreviewStateCollector(
    private val resourceHolder: ResourceHolder,
    private val viewModel: SimplePreviewViewModel,
) {

    /**
     * Loads the document bitmap and emits a [PreviewNormalState] with it into [collector].
     */
    suspend fun collect(collector: FlowCollector<SimplePreviewBaseViewModel>) {
        // Decoding runs on the IO dispatcher, and the emit that follows happens back in the
        // caller's context.
        val bitmap = withContext(Dispatchers.IO) { loadBitmap() }

        val continueButton = resourceHolder.stringResources?.getString("sns_preview_general_action_confirm")
        val retakeButton = resourceHolder.stringResources?.getString("sns_preview_general_action_retake")

        collector.emit(
            PreviewNormalState(
                bitmap = bitmap,
                continueButton = continueButton,
                retakeButton = retakeButton,
            )
        )

    }

    // ── bitmap loading ────────────────────────────────────────────────────────

    private suspend fun loadBitmap(): Bitmap? {
        val file = viewModel.document.file
        // An unrecognised or absent extension gives a null MIME type, so the file goes down the
        // image path.
        val extension = file?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(it).toString()) }
        val mimeType = extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
        return if (mimeType == "application/pdf") {
            PdfUtils.renderFirstPage(file, 1920, 0)
        } else {
            file?.let { file ->
                withContext(Dispatchers.IO) { decodeScaledBitmap(file, 1920) }
            }
        }
    }

}
