/*
 * Tests DocPickerWithPreview inside a DocumentsHost backed by a stub server. A camera result
 * carrying one page opens the simple preview; confirming it delivers the photo and its rotation,
 * while retaking it drops the photo. The picker is attached from a lifecycle callback when the
 * questionnaire screen is created, and its two callbacks record into selected and accepted, which
 * the tests assert. Camera and viewer answers are posted directly with setFragmentResult on the
 * host's fragment manager instead of coming from real screens.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.ixrevan.sns.core.widget.SNSToolbarView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.documentsHost
import com.ixrevan.sns.example.image
import com.ixrevan.sns.internal.core.presentation.camera.CameraHelper
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.DocumentPickerResult
import com.ixrevan.sns.internal.features.domain.UserInputRequestSession
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentCaptureFragment
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SNSSimpleDocumentViewerFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** A camera page goes through the simple preview before it reaches the screen that asked for it. */
@RunWith(RobolectricTestRunner::class)
class DocPickerWithPreviewTest {
    private val server = StubServer().start()
    /**
     * The host's ServiceLocator points at this test's server as applicant-p.
     */
    private val host = documentsHost(server.url, "applicant-p")
    /**
     * Collects each DocumentPickerResult the picker hands to its result lambda.
     */
    private val selected = mutableListOf<DocumentPickerResult>()
    /**
     * Collects the rotation and file from each onFileAccepted call.
     */
    private val accepted = mutableListOf<Pair<Int, File>>()
    /**
     * A 400x300 temporary PNG, used as both files of the camera page.
     */
    private val page = image(400, 300)

    @After
    fun stop() = server.stop()

    /** A screen with the picker on it; the camera hands it [page]; the preview opens. */
    private fun takePhoto() {
        // made as the screen is created, as a screen's own helpers are (its pickers register before it starts)
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The callback is registered with recursive set to false, so only fragments added
            // directly to the host's manager reach it.
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // Only the questionnaire screen gets a picker; the preview and other fragments are
                // skipped.
                if (f is SNSQuestionnaireFragment) DocPickerWithPreview(f, object : UserInputRequestSession {
                    override fun onFileAccepted(rotation: Int, file: File) { accepted += rotation to file }
                }) { selected += it }
            }
        }, false)
        host.navigateTo(SNSQuestionnaireFragment.newInstance("QUESTIONNAIRE"), null)
        // Stands in for the camera: one page whose two files are both the same page image, posted
        // under the camera picker's request key.
        host.supportFragmentManager.setFragmentResult(CameraHelper.REQUEST_CAMERA_PICKER,
            bundleOf(DocumentCaptureFragment.RESULT_PAGES to arrayListOf(DocumentPage(page, page))))
        // The preview replacing the screen in the content container shows the picker sent the page
        // there first.
        awaitUntil { host.supportFragmentManager.findFragmentById(android.R.id.content) is SNSSimpleDocumentViewerFragment }
        // Waiting for the drawable means the rotation below acts on a loaded image.
        awaitUntil { host.findViewById<SNSRotationZoomableImageView>(R.id.sns_image_view).drawable != null }
    }

    @Test
    fun confirmedPreviewDeliversThePhotoWithItsRotation() {
        takePhoto()
        // a camera photo can be turned; the turn it was confirmed with is recorded for its file
        (host.findViewById<SNSToolbarView>(R.id.sns_toolbar).getChildAt(1) as ImageButton).performClick()
        val turned = host.findViewById<SNSRotationZoomableImageView>(R.id.sns_image_view).rotationDegrees
        host.findViewById<View>(R.id.sns_primary_button).performClick()
        awaitUntil { selected.isNotEmpty() }
        // The delivered result carries the page file itself.
        assertEquals(listOf(page), selected.map { it.file })
        // onFileAccepted gets the angle that was on screen when the photo was confirmed.
        assertEquals(listOf(turned to page), accepted)
    }

    @Test
    fun retakeDropsThePhotoAndALaterAnswerFindsNothing() {
        takePhoto()
        // The secondary button retakes, which closes the preview.
        host.findViewById<View>(R.id.sns_secondary_button).performClick()
        awaitUntil { host.supportFragmentManager.findFragmentById(android.R.id.content) is SNSQuestionnaireFragment }
        // no camera request was pending: nothing reopens; an acceptance now has no photo to deliver
        host.supportFragmentManager.setFragmentResult("REQUEST_PHOTO_VIEWER", bundleOf("result_data" to
            com.ixrevan.sns.internal.features.domain.documents.PendingDocumentImageData(null, 90)))
        repeat(5) { awaitUntil { true } }
        // Nothing reopened: the questionnaire is still the screen.
        assertTrue(host.supportFragmentManager.findFragmentById(android.R.id.content) is SNSQuestionnaireFragment)
        // Neither callback fired, so the dropped photo was never delivered.
        assertEquals(emptyList<DocumentPickerResult>(), selected)
        assertEquals(emptyList<Pair<Int, File>>(), accepted)
    }
}
