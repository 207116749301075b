package com.ixrevan.sns.internal.features.presentation.preview.photo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.find
import com.ixrevan.sns.example.image
import com.ixrevan.sns.example.pickInFilePicker
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.presentation.camera.photo.State
import com.ixrevan.sns.internal.features.presentation.common.PhotoPickResultIntent
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityPhotoPreviewFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.poa.ProofOfAddressFragment
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SNSSimpleDocumentViewerFragment
import com.ixrevan.sns.internal.features.presentation.status.StatusFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewFlowTest {
    @get:Rule val levels = StubLevels(completedStatusScreen = true)
    private val server = levels.server("photos.json")
    private val run = SdkRun(server.url)
    private val sdk = run.sdk

    private fun preview() = sdk.supportFragmentManager.findFragmentByTag("SNSSimpleDocumentViewerFragment") as SNSSimpleDocumentViewerFragment?
    private fun pages(screen: PhotoPreviewFragment<*>) = (screen.viewModel.viewState.value as? PhotoPreviewViewState)?.documents.orEmpty()
    private fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    /** The pick's preview opens; the user confirms it and the page is listed. */
    private fun confirmPreview(screen: PhotoPreviewFragment<*>, count: Int) {
        awaitUntil { preview()?.view?.findViewById<View>(R.id.sns_primary_button)?.hasOnClickListeners() == true }
        preview()!!.requireView().findViewById<View>(R.id.sns_primary_button).performClick()
        awaitUntil { pages(screen).size == count && screen.isResumed }
    }

    private fun pickFromGallery(screen: PhotoPreviewFragment<*>, file: File, count: Int) {
        screen.pickFromGallery()
        sdk.pickInFilePicker(file)
        confirmPreview(screen, count)
    }

    /** A camera page, as the camera answers its picker (the preview offers rotation for it). */
    private fun takePhoto(screen: PhotoPreviewFragment<*>, page: File) {
        screen.viewModel.intent(PhotoPickResultIntent(DocumentPage(page, page, isFinal = false), null, Activity.RESULT_OK))
        awaitUntil { preview()?.view?.findViewById<SNSToolbarView>(R.id.sns_toolbar) != null }
    }

    private fun continueWith(screen: PhotoPreviewFragment<*>) = screen.requireView().findViewById<View>(R.id.sns_primary_button).performClick()

    @Test
    fun identityPagesAndAPdfThenTheOldProofOfAddressAreUploadedFromTheStart() {
        // an identity step of the default flow opens its photo preview, which has the user choose the document in the selector first
        val fm = sdk.supportFragmentManager
        awaitUntil { fm.findFragmentByTag("IdentitySelector")?.isResumed == true }
        val identity = run.screen as IdentityPhotoPreviewFragment
        val selector = fm.findFragmentByTag("IdentitySelector") as State
        selector.requireView().findViewById<View>(R.id.sns_country).performClick()
        awaitUntil { selector.childFragmentManager.fragments.any { it is CountryPickerDialog } }
        (selector.childFragmentManager.fragments.single() as CountryPickerDialog).singleListener!!.onItemSelected(CountryItem("DEU", "Germany"))
        val passport = { selector.requireView().find<TextView>().firstOrNull { it.text == "Passport" } }
        awaitUntil { passport() != null }
        passport()!!.performClick()
        awaitUntil { selector.requireView().findViewById<View>(R.id.sns_primary_button).isEnabled }
        selector.requireView().findViewById<View>(R.id.sns_primary_button).performClick()
        assertSame(identity, run.awaitStep())
        assertEquals(listOf("PASSPORT", "DEU"), listOf(identity.viewModel.idDocType, identity.viewModel.country))
        takePhoto(identity, image(900, 700))
        (preview()!!.requireView().findViewById<SNSToolbarView>(R.id.sns_toolbar).getChildAt(1) as ImageButton).performClick()
        confirmPreview(identity, 1)
        assertEquals(270, pages(identity).single().rotation)
        pickFromGallery(identity, image(400, 300), 2)
        pickFromGallery(identity, File.createTempFile("payslip", ".pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }, 3)

        // the server refuses the small page: one warning, in the sheet and on that page only
        continueWith(identity)
        awaitUntil { dialog()?.isShowing == true }
        val warning = "We couldn't read this photo: use a sharper one, at least 600 pixels on each side."
        assertEquals(listOf(null, warning, null), pages(identity).map { it.error?.toString() })
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { identity.viewModel.bottomSheetState.value == null }
        // going on with it shows the warning again and sends nothing
        val sent = server.documents(ExampleHostActivity.TOKEN).size
        continueWith(identity)
        awaitUntil { identity.viewModel.bottomSheetState.value != null }
        assertEquals(sent, server.documents(ExampleHostActivity.TOKEN).size)
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // without the refused page the document goes through and the level moves to the old proof of address (flag FF_OLD_POA)
        identity.requireView().findViewById<ViewGroup>(R.id.sns_list).getChildAt(1).performClick()
        awaitUntil { pages(identity).size == 2 }
        continueWith(identity)
        val poa = run.awaitStep() as ProofOfAddressFragment
        // the gallery again, on the next step's screen
        pickFromGallery(poa, image(800, 800), 1)
        continueWith(poa)
        assertTrue(run.awaitStep() is StatusFragment)
        assertEquals(listOf("IDENTITY PASSPORT", "PROOF_OF_RESIDENCE null"), server.documents(ExampleHostActivity.TOKEN)
            .filter { it["valid"].toString() == "true" }.map { listOf("idDocSetType", "idDocType").joinToString(" ") { k -> it[k].toString().trim('"') } }.distinct())
    }
}
