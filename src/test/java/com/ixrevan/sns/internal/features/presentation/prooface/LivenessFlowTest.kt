/*
 * Runs the liveness step against the "liveness.json" stub server, feeding FileCamera with frames
 * drawn by FaceImages. Each test switches FileCamera.shown to choose the frame the camera
 * delivers, then reads the server's liveness record for segments, completion and meta. The last
 * test drives SessionInitializer directly with coroutines. stop resets the camera frames and the
 * FINGERPRINT flag so they do not carry into later tests.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.internal.core.presentation.camera.FileCamera
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessResponse
import com.ixrevan.sns.internal.features.data.model.prooface.SessionConfig
import com.ixrevan.sns.internal.features.data.network.prooface.OnProgress
import com.ixrevan.sns.internal.features.data.network.prooface.OnStarted
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionInitializer
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionParams
import com.ixrevan.sns.internal.features.presentation.prooface.session.SuccessResult
import com.ixrevan.sns.internal.ff.FeatureFlags
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** Camera images: a textured face on a grey wall, the wall alone, the same in the dark. */
object FaceImages {
    fun image(face: Boolean, light: Int = 255): File {
        // A fixed seed gives the same noise on every call, so equal arguments draw equal pixels.
        val random = Random(7)
        val image = BufferedImage(320, 400, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            // Offsets from the centre (160, 200), scaled by 90 across and 120 down; a pixel is in
            // the face when dx² + dy² ≤ 1, so (250, 200) gives dx = 1, dy = 0 and lies on the
            // edge.
            val dx = (x - 160) / 90.0
            val dy = (y - 200) / 120.0
            // The noise runs from -12 to 11, since the upper bound is exclusive, and the same
            // value is added to all three channels.
            val n = random.nextInt(-12, 12)
            val (r, g, b) = if (face && dx * dx + dy * dy <= 1) Triple(220 + n, 170 + n, 140 + n) else Triple(120 + n, 130 + n, 140 + n)
            // light scales each channel in integer math before packing it as RGB: at light 30 a
            // red of 220 becomes 220 * 30 / 255 = 25.
            image.setRGB(x, y, (r * light / 255 shl 16) or (g * light / 255 shl 8) or (b * light / 255))
        }
        return File.createTempFile("frame", ".png").also { ImageIO.write(image, "png", it) }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LivenessFlowTest {
    @get:Rule val levels = StubLevels()
    private val server = StubServer("liveness.json").start()

    @After
    fun stop() {
        // Wrapped so that a failure while stopping the server does not skip the resets below.
        runCatching { server.stop() }
        FileCamera.images = emptyList()
        FeatureFlags.FINGERPRINT.set(false)
    }

    /** Waits up to 15 s: the stand-in camera's frames come on the main looper's clock. */
    private fun await(condition: () -> Boolean) = awaitUntil(15, 20, 20, condition)

    /**
     * These helpers return null while their views are absent.
     */
    private fun SdkRun.hint() = sdk.findViewById<TextView>(R.id.sns_prooface_hint)?.text?.toString()
    private fun SdkRun.text(id: Int) = sdk.getString(id)
    private fun SdkRun.bar() = sdk.findViewById<ProgressBar>(R.id.sns_prooface_progress)?.progress

    @Test
    fun noFaceShowsItsHintThenAFaceCompletesTheCheckWithTheDeviceIntegrity() {
        // Index 0 holds the bare wall, 1 the lit face and 2 the dark face.
        FileCamera.images = listOf(FaceImages.image(face = false), FaceImages.image(face = true), FaceImages.image(face = true, light = 30))
        FileCamera.shown = 0
        val run = SdkRun(server.url)
        assertTrue(run.awaitStep() is ProofaceFragment)
        await { run.hint() == run.text(R.string.sns_prooface_hint_noFace) }
        FileCamera.shown = 2
        await { run.hint() == run.text(R.string.sns_prooface_hint_dark) }
        val liveness = server.liveness(ExampleHostActivity.TOKEN)!!
        // While the frames held no usable face, no segment was labelled OK.
        assertTrue(liveness.segments.none { it.label == "OK" })

        FileCamera.shown = 1
        val bar = mutableSetOf<Int>()
        // Records the bar's value on every poll until the check completes.
        await { run.bar()?.let { bar += it }; liveness.completed }
        // the bar moves with each segment sent
        assertTrue(bar.toString(), bar.any { it in 1..99 })
        // A null step means the flow has ended.
        assertNull(run.awaitStep())
        assertTrue(liveness.completed)
        assertEquals(3, liveness.segments.count { it.label == "OK" && it.readable })
        val meta = liveness.meta!!
        // Meta values are JSON, so their quotes are trimmed before comparing.
        assertEquals("false", meta["is_emulator"].toString().trim('"'))
        // a clean device: no Xposed frames
        assertEquals("", meta["xposed_traces"].toString().trim('"'))
        assertTrue(meta.keys.containsAll(listOf("fingerprint", "calibration", "sessionKey", "root_sentry_checkSUExist", "xposed_virtual_camera_external_video")))
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }

    @Test
    fun aDroppedSocketEndsInTheErrorStateAndARetryPasses() {
        FileCamera.images = listOf(FaceImages.image(face = true))
        FileCamera.shown = 0
        val run = SdkRun(server.url)
        val screen = run.awaitStep() as ProofaceFragment
        // Waits for a first OK segment so the drop comes mid-check.
        await { server.liveness(ExampleHostActivity.TOKEN)?.segments.orEmpty().any { it.label == "OK" } }
        val liveness = server.liveness(ExampleHostActivity.TOKEN)!!
        // the server breaks off the check
        liveness.drop()
        await { screen.viewModel.currentState().failed }
        assertEquals(run.text(R.string.sns_prooface_error), run.hint())
        assertFalse(liveness.completed)

        val retry = run.sdk.findViewById<Button>(R.id.sns_prooface_retry)!!
        assertTrue(retry.isShown)
        retry.performClick()
        await { liveness.completed }
        assertNull(run.awaitStep())
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }

    @Test
    fun theSessionStateRightAfterTheStartIsNotLost() = runBlocking {
        val initializer = SessionInitializer()
        // UNDISPATCHED runs initSession at once, up to its first suspension, so it is already
        // waiting before any result is handled.
        val result = async(start = CoroutineStart.UNDISPATCHED) { initializer.initSession() }
        // the start is taken while the state already waits, before the initializer waits for it
        launch(start = CoroutineStart.UNDISPATCHED) { initializer.handleResult(OnStarted(SessionConfig("key", 3, false))) }
        initializer.handleResult(OnProgress(LivenessResponse("OK")))
        // Null if initSession does not return within 5 s, which fails the assert.
        val params = withTimeoutOrNull(5_000) { result.await() }
        // Cancels the coroutine in case it never finished, so runBlocking does not wait on it.
        result.cancel()
        assertEquals(SuccessResult(SessionParams("key", true, 3)), params)
    }
}
