/*
 * Two face detectors that turn a bitmap into face boxes in the frame's pixels, each working only
 * between start and stop. The ML Kit one holds a client made in start and closed in stop. The
 * TensorFlow Lite one scales the frame to a 128x128 tensor, runs it through InferenceRunner and
 * keeps at most one box. Neither detect reads window, and each returns no faces while stopped.
 */
package com.ixrevan.sns.internal.core.domain.facedetector

import android.graphics.Bitmap
import android.graphics.RectF
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.ixrevan.sns.internal.ml.core.DetectionAccepted
import com.ixrevan.sns.internal.ml.core.InferenceRunner
import com.ixrevan.sns.internal.ml.core.ModelSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** Face detection by ML Kit's face detector. */
internal class MlKitFaceDetector : FaceDetector {
    private var client: com.google.mlkit.vision.face.FaceDetector? = null

    override fun detect(frame: Bitmap, window: RectF): FaceDetectionResult {
        val client = client ?: return FaceDetectionResult(emptyList())
        // Tasks.await blocks the calling thread until ML Kit finishes; rotation 0 means the bitmap
        // is taken as upright.
        val faces = Tasks.await(client.process(frame, 0))
        return FaceDetectionResult(faces.map { RectF(it.boundingBox) })
    }

    override fun getName() = "mlkit"

    override fun isStarted() = client != null

    override fun start() {
        // Only the first start makes a client, so repeated starts share it until stop.
        if (client == null) client = FaceDetection.getClient(
            FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).build()
        )
    }

    override fun stop() {
        client?.close()
        client = null
    }
}

/**
 * The short-range face model ([INPUT]x[INPUT] RGB in, score and box out) run by TensorFlow Lite; a
 * face counts when its score reaches 0.5.
 */
internal class TfFaceDetector(source: ModelSource, scope: CoroutineScope) : InferenceRunner(source, scope), FaceDetector {
    private var started = false

    override fun modelName() = "face_detection_short_range"

    override val outputSize = 5

    override fun detect(frame: Bitmap, window: RectF): FaceDetectionResult {
        val scaled = Bitmap.createScaledBitmap(frame, INPUT, INPUT, true)
        val tensor = Array(1) { Array(INPUT) { y -> Array(INPUT) { x ->
            val p = scaled.getPixel(x, y)
            // Takes R, G and B from the ARGB int and drops alpha, scaling each to 0..1: 0xFF804020
            // gives 0.502, 0.251, 0.125.
            floatArrayOf((p shr 16 and 0xff) / 255f, (p shr 8 and 0xff) / 255f, (p and 0xff) / 255f)
        } } }
        // A null output from infer means no faces.
        val out = runBlocking { infer(tensor) } ?: return FaceDetectionResult(emptyList())
        // out[0] is the score; anything under 0.5 gives no faces.
        if (out[0] < 0.5f) return FaceDetectionResult(emptyList())
        // The box edges are fractions of the frame, scaled back by its width and height: 0.25 on a
        // 640-wide frame is x = 160.
        return FaceDetectionResult(listOf(RectF(out[1] * frame.width, out[2] * frame.height, out[3] * frame.width, out[4] * frame.height)))
    }

    override fun getName() = "tflow"

    override fun isStarted() = started

    override fun start() {
        // Counts as started only when initialize answers DetectionAccepted; any other answer
        // leaves it stopped.
        started = runBlocking { initialize() } is DetectionAccepted
    }

    override fun stop() {
        // close runs only after a start that succeeded.
        if (started) close()
        started = false
    }

    private companion object {
        const val INPUT = 128
    }
}
