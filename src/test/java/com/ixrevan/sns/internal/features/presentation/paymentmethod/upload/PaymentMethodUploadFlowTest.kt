/*
 * Drives PaymentMethodUploadFragment inside a documents host bound to a fresh StubServer: a
 * gallery pick, its preview, a rotation, a server warning, and a replacement that is then
 * submitted. pickFromGalleryAndConfirm chains the fragment's picker, the host's answer to the file
 * picker, the loaded preview image and its primary button, then waits for the view model to hold
 * one document. The test reads state both from the views and from the view model's documentsState
 * and bottomSheetState. The server starts with each test instance and is stopped after each test.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.documentsHost
import com.ixrevan.sns.example.image
import com.ixrevan.sns.example.pickInFilePicker
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.presentation.common.RotateImageIntent
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PaymentMethodUploadFlowTest {
    /**
     * Started in its initializer, before host is built from its url, so the order of these two
     * fields matters.
     */
    private val server = StubServer().start()
    private val host = documentsHost(server.url, "applicant-p")

    @After
    fun stop() = server.stop()

    /**
     * Looked up on every read rather than stored, because the fragment is in android.R.id.content
     * only after navigateTo.
     */
    private val screen get() = host.supportFragmentManager.findFragmentById(android.R.id.content) as PaymentMethodUploadFragment
    /**
     * Every child of sns_list is cast to SNSFileItemView, so a row of any other type fails the
     * cast.
     */
    private fun items() = host.findViewById<LinearLayout>(R.id.sns_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) as SNSFileItemView } }

    /** The user picks [file] in the system picker and confirms its preview. */
    private fun pickFromGalleryAndConfirm(file: File) {
        screen.pickFromGallery()
        host.pickInFilePicker(file)
        awaitUntil { host.findViewById<SNSRotationZoomableImageView?>(R.id.sns_image_view)?.drawable != null }
        host.findViewById<View>(R.id.sns_primary_button).performClick()
        // Waits for exactly one document in the view model and at least one row, so this helper
        // only fits a pick made while the list is empty.
        awaitUntil { items().firstOrNull()?.let { screen.viewModel.documentsState.value?.size == 1 } == true }
    }

    /**
     * The warning the stub answers for the 400 by 300 photo; it is compared with both the item's
     * error and the sheet's message.
     */
    private val UNREADABLE = "We couldn't read this photo: use a sharper one, at least 600 pixels on each side."

    @Test
    fun galleryImageIsPreviewedRotatedUploadedWarnedThenReplacedAndSubmitted() {
        val file = image(400, 300, "card")
        // the document of the level's current step (the stub takes a submission for that step only)
        host.navigateTo(PaymentMethodUploadFragment.newInstance(Document(StepTypeValue("EMAIL_VERIFICATION"))), null)
        // There is one row before any pick; the later waits count documents in the view model, not
        // rows.
        awaitUntil { items().size == 1 }

        pickFromGalleryAndConfirm(file)
        val vm = screen.viewModel
        // Rotates through a view model intent, using the file of the single listed document;
        // single() fails if the pick left zero or several documents.
        vm.intent(RotateImageIntent(vm.documentsState.value!!.single().file!!, 90))
        awaitUntil { vm.documentsState.value!!.single().rotation == 90 }

        // the server warns about the small photo: the item shows it, and a second press shows it in the sheet
        host.findViewById<View>(R.id.sns_primary_button).performClick()
        // The first press uploads, and the server's warning is set on the document as its error
        // instead of ending the step.
        awaitUntil { vm.documentsState.value!!.single().error != null }
        assertEquals(UNREADABLE, vm.documentsState.value!!.single().error.toString())
        host.findViewById<View>(R.id.sns_primary_button).performClick()
        awaitUntil { host.findViewById<View?>(R.id.sns_warning_primary_button)?.isShown == true }
        assertEquals(UNREADABLE, host.findViewById<TextView>(R.id.sns_warning_message).text.toString())
        assertNotNull(host.findViewById<ImageView>(R.id.sns_warning_icon).drawable)
        host.findViewById<View>(R.id.sns_warning_primary_button).performClick()
        // Waits for both the state to drop the sheet and its view to be hidden, so the next click
        // reaches the item list and not the sheet.
        awaitUntil { vm.bottomSheetState.value == null && !host.findViewById<View>(R.id.sns_bottom_sheet).isShown }

        // replaced with a sharper photo: the server takes it, and the document is submitted
        items().first().performClick()
        // Clicking the item removes its document; waiting for an empty list lets
        // pickFromGalleryAndConfirm's count of one hold again.
        awaitUntil { vm.documentsState.value!!.isEmpty() }
        pickFromGalleryAndConfirm(image(800, 800, "card"))
        host.findViewById<View>(R.id.sns_primary_button).performClick()
        // Completed(true) is looked up by equality in host.finished, so its flag must match as
        // well as its type.
        awaitUntil { FinishReason.Completed(true) in host.finished }
    }
}
