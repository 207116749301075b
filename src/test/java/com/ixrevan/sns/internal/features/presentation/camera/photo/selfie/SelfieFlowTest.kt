package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import android.view.View
import com.ixrevan.sns.R
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.core.presentation.camera.FileCamera
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationCompletedStep
import com.ixrevan.sns.internal.features.presentation.main.StepScreens
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreview
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.DocumentsHost
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SelfieFlowTest {
    private val server = StubServer("selfie.json").start()
    private val savedScreens = StepScreens.factories.toMap().also { StepScreens.factories -= VerificationCompletedStep::class }

    @After
    fun stop() {
        server.stop()
        FileCamera.images = emptyList()
        StepScreens.factories.clear()
        StepScreens.factories.putAll(savedScreens)
    }

    private fun image(width: Int, height: Int) =
        File.createTempFile("face", ".png").also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }

    private fun documents(token: String, field: String) = server.documents(token).map { it[field]?.jsonPrimitive?.content }

    @Test
    fun theSelfieStepTakesThePictureInFrontOfTheCameraAndUploadsIt() {
        FileCamera.images = listOf(image(640, 800))
        FileCamera.shown = 0
        val run = SdkRun(server.url)
        assertTrue(run.awaitStep() is SelfieFragment)
        run.sdk.findViewById<View>(R.id.sns_selfie_shutter).performClick()

        assertNull(run.awaitStep())
        assertEquals(listOf("SELFIE"), documents(ExampleHostActivity.TOKEN, "idDocSetType"))
        assertEquals(listOf("true"), documents(ExampleHostActivity.TOKEN, "valid"))
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }

    @Test
    fun theVideoSelfiePreviewRetakesOrUploadsTheVideo() {
        val host = Robolectric.buildActivity(DocumentsHost::class.java).setup().get()
            .also { it.serviceLocator = ServiceContainer(server.url, "applicant-v") }
        val video = File.createTempFile("selfie", ".mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        fun preview(button: Int) {
            host.navigateTo(SelfiePreview.newInstance(Document(StepTypeValue("SELFIE")), video), null)
            host.await { host.findViewById<View>(button)?.isEnabled == true }
            host.findViewById<View>(button).performClick()
        }

        preview(R.id.sns_selfie_preview_retake)
        host.await { FinishReason.Close(true) in host.finished }
        assertEquals(emptyList<String>(), documents("applicant-v", "idDocType"))

        preview(R.id.sns_selfie_preview_confirm)
        host.await { FinishReason.Completed(true) in host.finished }
        assertEquals(listOf("VIDEO_SELFIE"), documents("applicant-v", "idDocType"))
    }
}
