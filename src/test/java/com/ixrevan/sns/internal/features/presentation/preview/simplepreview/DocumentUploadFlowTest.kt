/*
 * Drives SNSSimpleDocumentViewerFragment and ImageViewerFragment inside DocumentsHost, each test
 * against a StubServer of its own. preview registers a fragment result listener, opens the viewer
 * and waits until the image is drawn. The results posted under "REQUEST_PHOTO_VIEWER" are
 * collected into a list that the test reads later. The viewer tests check an image, then the PDF
 * path as far as Robolectric goes.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import android.view.View
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.internal.features.domain.documents.DocumentPreview
import com.ixrevan.sns.internal.features.domain.documents.FileWithFlag
import com.ixrevan.sns.internal.features.domain.documents.PreviewResult
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.documentsHost
import com.ixrevan.sns.example.image
import com.ixrevan.sns.internal.features.presentation.imageviewer.ImageViewerFragment
import com.ixrevan.sns.internal.features.presentation.imageviewer.ImageViewerPdf
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class DocumentUploadFlowTest {
    /**
     * Started for each test instance and stopped in stop, so no server outlives its test.
     */
    private val server = StubServer().start()
    /**
     * "applicant-d" is also the key the PDF test uses to read the server's log lines.
     */
    private val host = documentsHost(server.url, "applicant-d")

    @After
    fun stop() = server.stop()

    /**
     * Returns the live list, which keeps filling as results arrive. The listener is set before
     * navigateTo, so a result posted while the screen opens is not missed.
     */
    private fun preview(file: File, fromGallery: Boolean): MutableList<PreviewResult?> {
        val results = mutableListOf<PreviewResult?>()
        host.supportFragmentManager.setFragmentResultListener("REQUEST_PHOTO_VIEWER", host) { _, bundle ->
            results += bundle.getParcelable<PreviewResult>("result_data")
        }
        host.navigateTo(SNSSimpleDocumentViewerFragment().apply {
            arguments = bundleOf("image_data" to DocumentPreview(file, fromGallery, 0), "doc_set_type" to "IDENTITY")
        }.forResult("REQUEST_PHOTO_VIEWER"), "SNSSimpleDocumentViewerFragment")
        // A drawable on the image view means the file was decoded and shown.
        awaitUntil { host.findViewById<SNSRotationZoomableImageView>(R.id.sns_image_view).drawable != null }
        return results
    }

    /**
     * The rotate button is the toolbar's second child.
     */
    private fun rotateButton() = host.findViewById<SNSToolbarView>(R.id.sns_toolbar).getChildAt(1) as ImageButton

    @Test
    fun galleryImageHasNoRotationAndRetakeAsksAgain() {
        val results = preview(image(800, 800), fromGallery = true)
        // A gallery file is previewed without the rotate button.
        assertFalse(rotateButton().isVisible)
        host.findViewById<View>(R.id.sns_secondary_button).performClick()
        awaitUntil { results.isNotEmpty() }
        // the screen answers as it opens what leaving it reports, then the retake: both drop the file, and a gallery
        // file closes the pick instead of reopening the camera
        assertEquals(listOf(true, true), results.map { (it as FileWithFlag).shouldClose })
    }

    @Test
    fun imageViewerShowsTheFile() {
        host.navigateTo(ImageViewerFragment.newInstance(image(800, 600)), null)
        awaitUntil { host.findViewById<SNSRotationZoomableImageView>(R.id.sns_image_view).drawable != null }
        assertFalse(host.findViewById<RecyclerView>(R.id.sns_list).isVisible)
    }

    /**
     * Robolectric has no PdfRenderer (it can't open the file): the viewer's read of the PDF fails, is
     * caught and goes to the remote log; its page list is checked with a page count given by hand
     * (each page's render fails quietly and leaves the page blank).
     */
    @Test
    fun imageViewerPdfPathRunsAsFarAsTheRendererAllows() {
        val pdf = File.createTempFile("bill", ".pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        host.navigateTo(ImageViewerFragment.newInstance(pdf), null)
        // The failed decode is known to have been caught once its message reaches the stub
        // server's log for this applicant.
        awaitUntil { server.logLines("applicant-d").any { "Can't decode file" in it.toString() } }
        val viewer = host.supportFragmentManager.findFragmentById(android.R.id.content) as ImageViewerFragment
        // Puts the viewer in its PDF state by hand with a page count of 2.
        viewer.handleSuccessState(ImageViewerPdf(pdf, 2), null)
        val pages = host.findViewById<RecyclerView>(R.id.sns_list)
        assertTrue(pages.isVisible && !host.findViewById<View>(R.id.sns_image_view).isVisible)
        val adapter = pages.adapter!!
        assertEquals(2, adapter.itemCount)
        // Builds a holder of view type 0 and binds it to position 1, the second page.
        val page = adapter.createViewHolder(pages, 0).also { adapter.bindViewHolder(it, 1) }
        // A null bitmap shows the failed render left the page blank.
        assertEquals(null, (page.itemView.findViewById<SNSRotationZoomableImageView>(R.id.sns_photo).drawable as android.graphics.drawable.BitmapDrawable?)?.bitmap)
    }
}
