/*
 * Runs a level whose selfie step records video. The shutter starts and stops recording, the
 * preview then offers retake or confirm, and confirm uploads the recording. FileCamera supplies
 * one face image as every frame, and the uploaded file is opened as a zip to check that its frames
 * match it. The retake path must return to the camera with an empty back stack and no upload.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import android.os.Looper
import android.Manifest
import android.view.View
import com.ixrevan.sns.R
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.image
import com.ixrevan.sns.internal.core.presentation.camera.FileCamera
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreview
import java.time.Duration
import java.util.zip.ZipInputStream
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
class VideoSelfieFlowTest {
    @get:Rule val levels = StubLevels()
    private val server = levels.server("selfie-video.json")

    @After
    fun stop() {
        FileCamera.images = emptyList()
    }

    @Test
    fun aSelfieStepAskingForVideoRecordsTheFramesPreviewsThemAndUploadsTheVideoOnConfirm() {
        val face = image(640, 800, "face")
        FileCamera.images = listOf(face)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        FileCamera.shown = 0
        val run = SdkRun(server.url)
        assertTrue(run.awaitStep() is SelfieFragment)
        fun record() {
            run.sdk.findViewById<View>(R.id.sns_selfie_shutter).performClick()
            // Advancing the main looper 350 ms between the two presses gives the recording time to
            // collect frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
            run.sdk.findViewById<View>(R.id.sns_selfie_shutter).performClick()
            // The preview must be resumed and its confirm button enabled before either button is
            // pressed.
            awaitUntil { run.sdk.supportFragmentManager.fragments.any { it is SelfiePreview && it.isResumed } }
            awaitUntil { run.sdk.findViewById<View>(R.id.sns_selfie_preview_confirm)?.isEnabled == true }
        }

        // retake: back to the camera, nothing uploaded
        record()
        run.sdk.findViewById<View>(R.id.sns_selfie_preview_retake).performClick()
        // A back stack count of zero shows the preview was popped rather than another camera
        // pushed on top.
        awaitUntil { run.screen is SelfieFragment && run.screen!!.isResumed && run.sdk.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals(0, server.documents(ExampleHostActivity.TOKEN).size)

        record()
        run.sdk.findViewById<View>(R.id.sns_selfie_preview_confirm).performClick()
        assertNull(run.awaitStep())
        val doc = server.documents(ExampleHostActivity.TOKEN).single()
        assertEquals("SELFIE", doc["idDocSetType"]?.jsonPrimitive?.content)
        assertEquals("VIDEO_SELFIE", doc["idDocType"]?.jsonPrimitive?.content)
        // the video holds the frames the camera played
        val frames = ZipInputStream(server.file(ExampleHostActivity.TOKEN, doc["id"]!!.jsonPrimitive.content)!!.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.map { zip.readBytes() }.toList()
        }
        // At least two frames are expected from the 350 ms recording, each equal to the face image
        // bytes.
        assertTrue("frames: ${frames.size}", frames.size >= 2)
        assertTrue(frames.all { it.contentEquals(face.readBytes()) })
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }
}
