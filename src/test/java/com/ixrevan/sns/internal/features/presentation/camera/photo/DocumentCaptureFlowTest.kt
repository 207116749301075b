/*
 * Runs the identity-document step end to end on a stub server under Robolectric, with a
 * file-backed camera. A user chooses a country and document type in the selector, then captures
 * front and back, and the test checks the uploads. cardImage makes the synthetic photos and
 * captureBothSides drives the UI. The two tests run that path with the newer capture screen
 * switched on by a server feature flag or left off. FileCamera's images and shown index are
 * global, so teardown resets them together with the flag.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.Manifest
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixrevan.sns.R
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.awaitClock
import com.ixrevan.sns.internal.core.presentation.camera.FileCamera
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.CaptureFragment
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentCaptureFragment
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.HintParent
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.internal.ff.FeatureFlags
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A portrait frame with a light card on a dark table; the card's [width] in pixels. */
fun cardImage(width: Int = 600, card: Color = Color(230, 230, 230)): File = File.createTempFile("card", ".png").also { file ->
    val image = BufferedImage(700, 1000, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color(25, 25, 30); fillRect(0, 0, 700, 1000)
        // The card keeps a 63:100 shape centred at y = 500. For the default width 600 it spans x
        // 50..650 and y 311..689 on the 700x1000 frame.
        color = card; fillRect((700 - width) / 2, 500 - width * 63 / 200, width, width * 63 / 100)
    }
    ImageIO.write(image, "png", file)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentCaptureFlowTest {
    private val server = StubServer("identity.json").start()

    @After
    fun stop() {
        server.stop()
        // Both values are process-wide and would carry into the next test if left set.
        FileCamera.images = emptyList()
        FeatureFlags.newDocumentCapture.set(false)
    }

    private fun Fragment.view(id: Int) = requireView().findViewById<View>(id)

    /** From the start: picks Germany and the ID card in the selector, then captures the front in [auto] mode and the back in the other. */
    private fun captureBothSides(auto: Boolean): Fragment {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Two card colours make the front and back frames differ; shown = -1 keeps the camera
        // empty until a side's mode is picked.
        FileCamera.images = listOf(cardImage(), cardImage(card = Color(200, 220, 240)))
        FileCamera.shown = -1
        val run = SdkRun(server.url)
        val selector = run.awaitStep() as State
        awaitClock { (selector.view(R.id.sns_country) as TextView).text == "Select a country" }
        selector.view(R.id.sns_country).performClick()
        awaitClock { selector.childFragmentManager.fragments.any { it is CountryPickerDialog } }
        (selector.childFragmentManager.fragments.single() as CountryPickerDialog).singleListener!!.onItemSelected(CountryItem("DEU", "Germany"))
        val list = selector.view(R.id.sns_list) as LinearLayout
        awaitClock { (0 until list.childCount).any { (list.getChildAt(it) as TextView).text == "ID card" } }
        // The primary button stays disabled until a document type is chosen, which is confirmed
        // before the ID card row is clicked.
        assertFalse(selector.view(R.id.sns_primary_button).isEnabled)
        (0 until list.childCount).map { list.getChildAt(it) }.first { (it as TextView).text == "ID card" }.performClick()
        awaitClock { selector.view(R.id.sns_primary_button).isEnabled }
        selector.view(R.id.sns_primary_button).performClick()

        // The capture screen is found by tag on the SDK activity once resumed, so the older and
        // newer implementations are reached the same way.
        val capture = run.sdk.supportFragmentManager.let { fm -> awaitClock { fm.findFragmentByTag("DocumentCapture")?.isResumed == true }; fm.findFragmentByTag("DocumentCapture")!! }
        val title = { (capture.view(R.id.sns_title) as TextView).text.toString() }
        val switch = capture.view(R.id.sns_autocapture_switch) as LinearLayout
        // the camera shows the side's card once its mode is picked: auto takes it after a few good frames, manual by the shutter
        fun takeSide(image: Int, auto: Boolean) {
            // Child 0 of the switch selects auto mode and child 1 manual; only manual needs the
            // shutter click after the image is shown.
            switch.getChildAt(if (auto) 0 else 1).performClick()
            FileCamera.shown = image
            if (!auto) capture.view(R.id.sns_primary_button).performClick()
        }
        awaitClock { title() == "Front side" && switch.childCount == 2 }
        // Only the newer screen is checked for this shutter label, hence the HintParent guard.
        if (capture is HintParent) assertEquals("Take a photo", (capture.view(R.id.sns_primary_button) as TextView).text.toString())
        takeSide(0, auto)
        awaitClock { title() == "Turn the document over" }
        // The camera shows nothing while the flip message is up, so the front image is not offered
        // as a back frame.
        FileCamera.shown = -1
        awaitClock { title() == "Back side" }
        // The back uses the opposite mode, so each run covers both auto and manual capture.
        takeSide(1, !auto)
        // both pages upload, the step is submitted, the level goes on to its end
        awaitClock { run.screen.let { it != null && it !is State } }
        return capture
    }

    /**
     * Reduces each uploaded document to its set type, type, side and validity as strings; a
     * missing field becomes null.
     */
    private fun uploaded() = server.documents(ExampleHostActivity.TOKEN).map {
        listOf("idDocSetType", "idDocType", "side", "valid").map { k -> it[k]?.jsonPrimitive?.content }
    }

    @Test
    fun v2CapturesBothSidesAutoThenManualAndUploads() {
        // The flag list is served by the stub server, so the SDK chooses the newer capture screen
        // from what the server reports.
        server.featureFlags = Json.parseToJsonElement("""[{"name": "newDocumentCapture", "isEnabled": true, "value": null}]""")
        val capture = captureBothSides(auto = true)
        assert(capture is HintParent && capture.requireArguments().getString("EXTRA_COUNTRY_CODE") == "DEU")
        // the v2 capture kept its pages in its picker, side by side
        assertEquals(listOf(IdentitySide.Front, IdentitySide.Back), (capture as HintParent).viewModel.picker.getPages().map { it.side })
        // Both pages were uploaded front first, and each is marked valid.
        assertEquals(listOf(listOf("IDENTITY", "ID_CARD", "FRONT_SIDE", "true"), listOf("IDENTITY", "ID_CARD", "BACK_SIDE", "true")), uploaded())
    }

    @Test
    fun v1CapturesBothSidesManualThenAutoAndUploads() {
        val capture = captureBothSides(auto = false)
        // Without the flag the older DocumentCaptureFragment is used.
        assert(capture is CaptureFragment && capture is DocumentCaptureFragment<*>)
        assertEquals(listOf(listOf("IDENTITY", "ID_CARD", "FRONT_SIDE", "true"), listOf("IDENTITY", "ID_CARD", "BACK_SIDE", "true")), uploaded())
    }
}
