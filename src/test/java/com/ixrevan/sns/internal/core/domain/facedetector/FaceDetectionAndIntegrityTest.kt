package com.ixrevan.sns.internal.core.domain.facedetector

import android.graphics.Bitmap
import android.graphics.RectF
import org.robolectric.RuntimeEnvironment
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepositoryImpl
import com.ixrevan.sns.internal.features.presentation.prooface.session.DeviceIntegrityCollector
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.fingerprint.DeviceFingerprinter
import com.ixrevan.sns.internal.ml.core.ModelSource
import com.ixrevan.sns.internal.util.camera.CameraDirectory
import java.io.File
import java.nio.ByteBuffer
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceDetectionAndIntegrityTest {
    /** A 200x200 frame: a skin-toned square at 60..140 ([texture]: its pixels vary) on a grey wall, darkened by [light]. */
    private fun frame(face: Boolean = true, texture: Int = 20, light: Float = 1f): Bitmap {
        val random = Random(3)
        val pixels = IntArray(200 * 200) { i ->
            val inFace = face && i % 200 in 60 until 140 && i / 200 in 60 until 140
            val n = if (texture > 0) random.nextInt(texture) else 0
            val (r, g, b) = if (inFace) Triple(210 + n, 160 + n, 130 + n) else Triple(110 + n, 120 + n, 130 + n)
            (0xff shl 24) or ((r * light).toInt() shl 16) or ((g * light).toInt() shl 8) or (b * light).toInt()
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888)
    }

    private fun CompositeFaceDetector.result(frame: Bitmap, window: RectF = RectF(0f, 0f, 200f, 200f)): DetectionResult {
        var result: DetectionResult? = null
        // detection runs off the main thread, as in the liveness session
        runBlocking(Dispatchers.Default) { detect(frame, window) { result = it } }
        return result!!
    }

    @Test
    fun detectorsSortFramesIntoFaceSegmentsNoFaceDarkAndBlurred() {
        val model = object : ModelSource() { override fun mapModelBuffer(): ByteBuffer = ByteBuffer.allocateDirect(16) }
        val tf = TfFaceDetector(model, GlobalScope)
        for (detector in listOf(MlKitFaceDetector(), tf)) {
            val composite = CompositeFaceDetector(listOf(detector), GlobalScope, Dispatchers.Default).apply { start() }
            assertEquals(detector, composite.activeDetector())
            val segment = composite.result(frame()) as SegmentResult
            // the face cut from the frame (the model sees it at 128x128: within 2 pixels)
            assertEquals(80f, segment.size.width.toFloat(), 2f)
            assertEquals(80f, segment.size.height.toFloat(), 2f)
            assertTrue(composite.result(frame(face = false)) is NoFaceResult)
            // the face must be inside the window
            assertTrue(composite.result(frame(), RectF(0f, 0f, 50f, 50f)) is NoFaceResult)
            assertTrue(composite.result(frame(light = 0.2f)) is DarkResult)
            assertTrue(composite.result(frame(texture = 0)) is BlurredResult)
            // the model ran once per frame but the dark one, which never reaches it; run times are kept until closed
            if (detector === tf) assertEquals(4, tf.latencyStats.samples.size)
            composite.stop()
        }
        // no model file: the model runner does not start, the next detector of the composite is used
        val noModel = object : ModelSource() { override fun mapModelBuffer(): ByteBuffer = throw java.io.FileNotFoundException() }
        val composite = CompositeFaceDetector(listOf(TfFaceDetector(noModel, GlobalScope), MlKitFaceDetector()), GlobalScope, Dispatchers.Default)
        composite.start()
        assertEquals("mlkit", composite.activeDetector()!!.getName())
    }

    @Test
    fun theIntegrityMapIsCollectedOnlyWithTheFingerprintFlag() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val services = com.ixrevan.sns.internal.core.domain.ServiceContainer("http://localhost/", "t")
        val collector = DeviceIntegrityCollector(DeviceFingerprinter(), services.commonRepository.value as CommonRepositoryImpl, CameraDirectory(context))
        assertNull(collector.collectDeviceFingerprint())

        // a virtual-camera module's control file in the app's own folder
        File(context.getExternalFilesDir(null), "Camera1/virtual.mp4").apply { parentFile!!.mkdirs(); writeText("x") }
        FeatureFlags.FINGERPRINT.set(true)
        try {
            val map = collector.collectDeviceFingerprint()!!
            assertEquals("true", map["xposed_virtual_camera_internal_video"])
            assertEquals("false", map["xposed_virtual_camera_external_video"])
            assertEquals("false", map["sns_root_isRooted"])
            assertEquals("false", map["is_emulator"])
            assertEquals(64, (map["fingerprint"] as String).length)
        } finally {
            FeatureFlags.FINGERPRINT.set(false)
        }
    }
}
