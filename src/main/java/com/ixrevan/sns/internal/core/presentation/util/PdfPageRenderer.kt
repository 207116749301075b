package com.ixrevan.sns.internal.core.presentation.util

import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView
import com.ixrevan.sns.internal.core.common.PdfUtils
import java.io.File

/** Draws one page of a PDF into an image view. */
class PdfPageRenderer {
    /** Page [pageIndex] of [file], [maxWidth] pixels wide, into [view] (left empty when the page can't be read). */
    fun renderPage(view: SNSRotationZoomableImageView?, file: File?, maxWidth: Int, pageIndex: Int) {
        view?.setImageBitmap(PdfUtils.renderFirstPage(file, maxWidth, pageIndex))
    }
}
