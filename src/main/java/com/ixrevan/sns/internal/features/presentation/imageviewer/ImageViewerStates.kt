package com.ixrevan.sns.internal.features.presentation.imageviewer

import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.graphics.pdf.PdfRenderer
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.internal.core.common.decodeScaledBitmap
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The viewer shows one image. */
internal data class ImageViewerImage(val bitmap: Bitmap?) : ImageViewerBase()

/** The viewer lists the [pageCount] pages of the PDF [file]. */
internal data class ImageViewerPdf(val file: File, val pageCount: Int) : ImageViewerBase()

/** The viewer's state: a PDF's pages or the decoded image of the view model's file. */
internal class ImageViewerStateFlowBlock(
    private val viewModel: ImageViewerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val file = checkNotNull(viewModel.file) { "No file to show" }
        collector.emit(withContext(Dispatchers.IO) {
            if (file.extension.equals("pdf", true)) {
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd -> PdfRenderer(fd).use { ImageViewerPdf(file, it.pageCount) } }
            } else {
                ImageViewerImage(decodeScaledBitmap(file, 1920))
            }
        })
    }
}

/** A file that can't be read is logged; the viewer stays empty. */
internal class ImageViewerStateFlowHandler(
    private val viewModel: ImageViewerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        viewModel.viewModelScope.launch(block = DecodeErrorLogger(error, null) as suspend CoroutineScope.() -> Unit)
    }
}
