package com.ixrevan.sns.internal.features.presentation.preview.photo

import android.Manifest
import android.widget.LinearLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import androidx.core.view.isVisible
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
import com.ixrevan.sns.example.awaitClock
import com.ixrevan.sns.example.choosePopupItem
import com.ixrevan.sns.internal.core.presentation.camera.FileCamera
import com.ixrevan.sns.internal.features.presentation.camera.photo.State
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** The screen's add slot (the last row of its list). */
    private fun addSlot(screen: PhotoPreviewFragment<*>) = screen.requireView().findViewById<ViewGroup>(R.id.sns_list).let { it.getChildAt(it.childCount - 1) }

    /** The add slot's gallery; the file picked is previewed and confirmed. */
    private fun pickFromGallery(screen: PhotoPreviewFragment<*>, file: File, count: Int, slot: Boolean = true) {
        if (slot) addSlot(screen).performClick()
        choosePopupItem(1)
        sdk.pickInFilePicker(file)
        confirmPreview(screen, count)
    }

    /** The add slot's "Take a photo": the document camera (manual shutter) takes [page]; its preview opens (with rotation). */
    private fun takePhoto(screen: PhotoPreviewFragment<*>, page: File) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        FileCamera.images = listOf(page)
        FileCamera.shown = -1
        addSlot(screen).performClick()
        // the source menu shows the camera's and the gallery's icons
        awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.find<ListView>().single()
        assertTrue((0 until menu.adapter.count).all { i -> menu.adapter.getView(i, null, menu).find<ImageView>().any { it.isVisible && it.drawable != null } })
        choosePopupItem(0)
        val fm = sdk.supportFragmentManager
        awaitClock { fm.findFragmentByTag("DocumentCapture")?.isResumed == true }
        val capture = fm.findFragmentByTag("DocumentCapture")!!.requireView()
        val switch = capture.findViewById<LinearLayout>(R.id.sns_autocapture_switch)
        awaitClock { switch.childCount == 2 }
        switch.getChildAt(1).performClick()
        FileCamera.shown = 0
        awaitClock {
            if (fm.findFragmentByTag("DocumentCapture")?.isResumed == true) capture.findViewById<View>(R.id.sns_primary_button).performClick()
            preview()?.view?.findViewById<SNSToolbarView>(R.id.sns_toolbar) != null
        }
        FileCamera.images = emptyList()
    }

    /** The second-side prompt after the first page: [add] says there is another side (its source menu opens). */
    private fun answerSecondSide(add: Boolean) {
        awaitUntil { dialog()?.isShowing == true && dialog()!!.findViewById<TextView>(android.R.id.message)?.text == "Does the document have another side?" }
        dialog()!!.getButton(if (add) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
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
        val rotate = preview()!!.requireView().findViewById<SNSToolbarView>(R.id.sns_toolbar).getChildAt(1) as ImageButton
        assertTrue(rotate.isShown && rotate.drawable != null)
        rotate.performClick()
        confirmPreview(identity, 1)
        assertEquals(270, pages(identity).single().rotation)
        // the other side, from the gallery: a file whose name has a space is kept
        answerSecondSide(add = true)
        pickFromGallery(identity, image(400, 300, "small page"), 2, slot = false)
        // the add slot takes one more; the prompt is not asked again
        pickFromGallery(identity, File.createTempFile("payslip", ".pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }, 3)
        assertTrue(identity.isResumed)

        // the server refuses the small page: one warning, in the sheet and on that page only
        continueWith(identity)
        val sheetButton = { identity.view?.findViewById<View>(R.id.sns_warning_primary_button)?.takeIf { it.isShown } }
        awaitUntil { sheetButton() != null }
        val warning = "We couldn't read this photo: use a sharper one, at least 600 pixels on each side."
        assertEquals(warning, identity.requireView().findViewById<TextView>(R.id.sns_warning_message).text.toString())
        assertEquals(listOf(null, warning, null), pages(identity).map { it.error?.toString() })
        sheetButton()!!.performClick()
        awaitUntil { identity.viewModel.bottomSheetState.value == null }
        // going on with it shows the warning again and sends nothing
        val sent = server.documents(ExampleHostActivity.TOKEN).size
        continueWith(identity)
        awaitUntil { identity.viewModel.bottomSheetState.value != null && sheetButton() != null }
        assertEquals(sent, server.documents(ExampleHostActivity.TOKEN).size)
        sheetButton()!!.performClick()

        // without the refused page the document goes through and the level moves to the old proof of address (flag FF_OLD_POA)
        identity.requireView().findViewById<ViewGroup>(R.id.sns_list).getChildAt(1).performClick()
        awaitUntil { pages(identity).size == 2 }
        continueWith(identity)
        val poa = run.awaitStep() as ProofOfAddressFragment
        // two pages from the gallery, on the next step's screen: the second through the add slot after a "no" to the prompt
        pickFromGallery(poa, image(800, 800), 1)
        answerSecondSide(add = false)
        pickFromGallery(poa, image(700, 900), 2)
        continueWith(poa)
        assertTrue(run.awaitStep() is StatusFragment)
        // each page went up once, the identity pages with the chosen type and country
        val uploads = server.documents(ExampleHostActivity.TOKEN).map { listOf("idDocSetType", "idDocType", "country").joinToString(" ") { k -> it[k].toString().trim('"') } }
        assertEquals(listOf("IDENTITY PASSPORT DEU", "IDENTITY PASSPORT DEU", "IDENTITY PASSPORT DEU", "PROOF_OF_RESIDENCE null null", "PROOF_OF_RESIDENCE null null"), uploads)
        assertEquals(listOf("IDENTITY PASSPORT", "PROOF_OF_RESIDENCE null"), server.documents(ExampleHostActivity.TOKEN)
            .filter { it["valid"].toString() == "true" }.map { listOf("idDocSetType", "idDocType").joinToString(" ") { k -> it[k].toString().trim('"') } }.distinct())
    }
}
