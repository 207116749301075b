/*
 * Runs the proof-of-address step of poa.json through SdkRun. Initializing the screen field walks
 * past the geolocation screen, by refusing location access and choosing upload, so each test
 * starts on ProofOfAddressFragmentV2 and its view model. Helpers pick a file through the list's
 * add slot and its popup, confirm the SNSSimpleDocumentViewerFragment preview, and read
 * ProofOfAddressViewState. The tests check rotation, a server warning on one page, dropping a pick
 * whose preview was left, and keeping the files when the upload fails.
 */
package com.ixrevan.sns.internal.features.presentation.poa

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.cancelDialog
import com.ixrevan.sns.example.choosePopupItem
import com.ixrevan.sns.example.find
import com.ixrevan.sns.example.image
import com.ixrevan.sns.example.pickInFilePicker
import com.ixrevan.sns.example.refusePermission
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.presentation.common.PhotoPickResultIntent
import com.ixrevan.sns.internal.features.presentation.geo.GeoScreen
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SNSSimpleDocumentViewerFragment
import com.ixrevan.sns.internal.features.presentation.status.StatusFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ProofOfAddressFlowTest {
    private val server = StubServer("poa.json").start()
    /**
     * Field initializers run in order: the server starts, the run starts, and then screen blocks
     * through the geolocation screen, so sdk and vm are read only after the upload screen is open.
     */
    private val run = SdkRun(server.url)
    /** The step opens on the geolocation screen; the user refuses location access and takes its document upload instead. */
    private val screen = (run.awaitStep() as GeoScreen).let { geo ->
        fun button(text: String) = geo.view?.find<TextView>()?.firstOrNull { it.isShown && it.text.toString() == text }
        awaitUntil { button("Allow access") != null }
        button("Allow access")!!.performClick()
        run.refusePermission()
        // Refusing the permission brings up a dialog; cancelling it returns to the geolocation
        // screen, where the upload option is awaited.
        cancelDialog()
        awaitUntil { button("Upload a document") != null }
        button("Upload a document")!!.performClick()
        run.awaitStep() as ProofOfAddressFragmentV2
    }
    private val sdk = run.sdk
    private val vm = screen.viewModel

    @After
    fun stop() = server.stop()

    /**
     * Casts on every read, so a view state of another type fails the test here rather than in a
     * later assertion.
     */
    private val state get() = vm.viewState.value as ProofOfAddressViewState
    private fun documents() = state.documents.orEmpty()
    /**
     * Found by tag on the activity's fragment manager; null while no preview is open.
     */
    private fun preview() = sdk.supportFragmentManager.findFragmentByTag("SNSSimpleDocumentViewerFragment") as SNSSimpleDocumentViewerFragment?
    private fun View.texts() = find<TextView>().map { it.text.toString() }

    /** The preview of the pick opens (its buttons work once its picture is read); the user confirms it and the file is listed. */
    private fun confirmPreview(count: Int) {
        // A click made before the listener is set would do nothing, so the wait is for
        // hasOnClickListeners and not just for the view to exist.
        awaitUntil { preview()?.view?.findViewById<View>(R.id.sns_primary_button)?.hasOnClickListeners() == true }
        preview()!!.requireView().findViewById<View>(R.id.sns_primary_button).performClick()
        // Also waits for the upload screen to be resumed again, so the next click lands on it
        // rather than on the closing preview.
        awaitUntil { documents().size == count && screen.isResumed }
    }

    /** The add slot (the list's last row), its gallery, the file. */
    private fun pickFromGallery(file: File) {
        screen.requireView().findViewById<ViewGroup>(R.id.sns_list).let { it.getChildAt(it.childCount - 1) }.performClick()
        // Item 1 of the add slot's popup is the gallery choice, whose picker pickInFilePicker then
        // answers.
        choosePopupItem(1)
        sdk.pickInFilePicker(file)
    }

    private fun upload() = screen.requireView().findViewById<View>(R.id.sns_primary_button).performClick()

    @Test
    fun twoPagesAndAPdfArePreviewedOneRotatedOneWarnedThenUploaded() {
        // a camera page, as the camera answers its picker (the preview offers rotation for it): turned a quarter
        val page = image(900, 700)
        // Sent to the view model as a successful pick result, so no picker UI runs; the same file
        // fills both DocumentPage fields and isFinal is false.
        vm.intent(PhotoPickResultIntent(DocumentPage(page, page, isFinal = false), null, Activity.RESULT_OK))
        awaitUntil { preview()?.view?.findViewById<SNSToolbarView>(R.id.sns_toolbar) != null }
        (preview()!!.requireView().findViewById<SNSToolbarView>(R.id.sns_toolbar).getChildAt(1) as ImageButton).performClick()
        confirmPreview(1)
        assertEquals(270, documents().single().rotation)

        // a small page and a PDF from the gallery
        pickFromGallery(image(400, 300))
        confirmPreview(2)
        pickFromGallery(File.createTempFile("bill", ".pdf").apply { writeText("%PDF-1.4\n%%EOF\n") })
        confirmPreview(3)

        // the server refuses the small page: its item shows the warning, the others none
        upload()
        // Waits for exactly one warned document and for the upload to have finished, so the checks
        // below see the final list.
        awaitUntil { documents().count { it.warning != null } == 1 && !state.isUploading }
        val warned = documents().single { it.warning != null }
        assertEquals("We couldn't read this photo: use a sharper one, at least 600 pixels on each side.", warned.warning.toString())
        val list = screen.requireView().findViewById<ViewGroup>(R.id.sns_list)
        // Checks each of the three rows for the warning text: only the second row, the 400 by 300
        // page picked after the camera page, carries it.
        assertEquals(listOf(false, true, false), (0 until 3).map { warned.warning.toString() in list.getChildAt(it).texts() })

        // without it the upload goes through and the level moves on
        list.getChildAt(documents().indexOf(warned)).performClick()
        awaitUntil { documents().size == 2 }
        upload()
        // StatusFragment coming next shows that the level moved past this step.
        assertTrue(run.awaitStep() is StatusFragment)
    }

    @Test
    fun aLeftPreviewDropsThePickAndAFailedUploadKeepsTheFiles() {
        pickFromGallery(image(800, 800))
        // Waits until the preview is resumed, so the back press closes the preview and not the
        // upload screen.
        awaitUntil { preview()?.isResumed == true }
        sdk.onBackPressedDispatcher.onBackPressed()
        awaitUntil { screen.isResumed }
        assertEquals(emptyList<Any>(), documents())

        pickFromGallery(image(800, 800))
        confirmPreview(1)
        // With the server stopped, the upload cannot reach it and fails.
        server.stop()
        upload()
        // The failure shows a dialog, and the asserts that follow check that the file stays listed
        // and the uploading flag is cleared.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(1, documents().size)
        assertEquals(false, state.isUploading)
    }
}
