/*
 * Checks the selfie step in two ways. Run as a level through SdkRun, one shutter press takes a
 * photo from FileCamera and uploads it. The video selfie preview is opened directly through
 * documentsHost, and its two buttons either finish without uploading or upload the video. Uploaded
 * documents are read back from the stub server per token.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import android.Manifest
import android.view.View
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.documentsHost
import com.ixrevan.sns.example.image
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.camera.FileCamera
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreview
import java.io.File
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelfieFlowTest {
    /**
     * The server is obtained from this rule, and stop here only clears the global camera images.
     */
    @get:Rule val levels = StubLevels()
    private val server = levels.server("selfie.json")

    @After
    fun stop() {
        FileCamera.images = emptyList()
    }

    /**
     * Maps each uploaded document of a token to one field as a string, or null where the field is
     * absent.
     */
    private fun documents(token: String, field: String) = server.documents(token).map { it[field]?.jsonPrimitive?.content }

    @Test
    fun theSelfieStepTakesThePictureInFrontOfTheCameraAndUploadsIt() {
        FileCamera.images = listOf(image(640, 800, "face"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        FileCamera.shown = 0
        val run = SdkRun(server.url)
        assertTrue(run.awaitStep() is SelfieFragment)
        awaitUntil { run.sdk.findViewById<TextView>(R.id.sns_selfie_title).text.toString() == "Selfie" }
        run.sdk.findViewById<View>(R.id.sns_selfie_shutter).performClick()

        // A null step means the level has no further screen after the selfie.
        assertNull(run.awaitStep())
        assertEquals(listOf("SELFIE"), documents(ExampleHostActivity.TOKEN, "idDocSetType"))
        assertEquals(listOf("true"), documents(ExampleHostActivity.TOKEN, "valid"))
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }

    @Test
    fun theVideoSelfiePreviewRetakesOrUploadsTheVideo() {
        val host = documentsHost(server.url, "applicant-v")
        // The preview is given a 4096-byte file whose bytes count 0..255 over and over.
        val video = File.createTempFile("selfie", ".mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // Each call opens a fresh preview on the same host, waits for the chosen button to be
        // enabled, checks both labels and clicks it.
        fun preview(button: Int) {
            host.navigateTo(SelfiePreview.newInstance(Document(StepTypeValue("SELFIE")), video), null)
            awaitUntil { host.findViewById<View>(button)?.isEnabled == true }
            assertEquals(listOf("Record again", "Send the video"), listOf(R.id.sns_selfie_preview_retake, R.id.sns_selfie_preview_confirm).map { host.findViewById<TextView>(it).text.toString() })
            host.findViewById<View>(button).performClick()
        }

        preview(R.id.sns_selfie_preview_retake)
        // Retaking finishes with Close(true) and uploads nothing for the applicant.
        awaitUntil { FinishReason.Close(true) in host.finished }
        assertEquals(emptyList<String>(), documents("applicant-v", "idDocType"))

        preview(R.id.sns_selfie_preview_confirm)
        awaitUntil { FinishReason.Completed(true) in host.finished }
        // Confirming finishes with Completed(true) once one VIDEO_SELFIE document has reached the
        // server.
        assertEquals(listOf("VIDEO_SELFIE"), documents("applicant-v", "idDocType"))
    }
}
