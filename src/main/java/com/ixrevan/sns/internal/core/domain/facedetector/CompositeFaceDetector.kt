package com.ixrevan.sns.internal.core.domain.facedetector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.ixrevan.sns.internal.features.presentation.prooface.utils.BitmapStats
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.ml.core.FaceDetectionModelSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

/**
 * Face detection for the liveness check over the detectors [detectors] in order of preference:
 * [start] starts the first one that can run. [detect] sorts a frame into dark, no face (inside the
 * window), blurred, or a face segment cut from the frame. Detection runs in [scope] on [context].
 * As a [FaceDetector] it finds faces with the started detector.
 */
class CompositeFaceDetector(
    private val detectors: List<FaceDetector>,
    val scope: CoroutineScope,
    val context: CoroutineContext,
) : FaceDetector {
    @JvmField @Volatile var started = false
    private var active: FaceDetector? = null

    fun activeDetector(): FaceDetector? = active

    override fun start() {
        if (started) return
        active = detectors.firstOrNull { runCatching { it.start(); it.isStarted }.getOrDefault(false) }
        started = true
        @Suppress("UNCHECKED_CAST")
        scope.launch(context, block = FaceDetectionAnalyticsContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun stop() {
        started = false
        detectors.forEach { it.stop() }
        active = null
    }

    override fun detect(frame: Bitmap, window: RectF): FaceDetectionResult =
        active?.detect(frame, window) ?: FaceDetectionResult(emptyList())

    override fun getName(): String = active?.getName() ?: TAG

    override fun isStarted(): Boolean = started

    fun detect(frame: Bitmap, window: RectF, callback: (DetectionResult) -> Unit) {
        val area = Rect()
        window.roundOut(area)
        if (area.isEmpty || !area.intersect(0, 0, frame.width, frame.height)) area.set(0, 0, frame.width, frame.height)
        if (BitmapStats.analyze(Bitmap.createBitmap(frame, area.left, area.top, area.width(), area.height())).second < DARK_LEVEL) {
            return callback(DarkResult(frame))
        }
        val faces = try {
            active?.detect(frame, window)?.faces.orEmpty()
        } catch (t: Throwable) {
            Logger2.e(TAG, "Detector ${active?.getName()} failed", t)
            emptyList()
        }
        val face = faces.firstOrNull { area.contains(it.centerX().toInt(), it.centerY().toInt()) }
            ?: return callback(NoFaceResult(frame))
        val box = Rect()
        face.roundOut(box)
        box.intersect(0, 0, frame.width, frame.height)
        val segment = Bitmap.createBitmap(frame, box.left, box.top, box.width(), box.height())
        callback(if (sharpness(segment) < BLUR_LEVEL) BlurredResult(frame) else SegmentResult(segment, Size(segment.width, segment.height)))
    }

    /** Mean difference of neighbouring pixels' green values, on a grid of at most 64x64 points. */
    private fun sharpness(bitmap: Bitmap): Float {
        val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 64)
        var sum = 0L
        var n = 0
        for (y in 0 until bitmap.height - step step step) for (x in 0 until bitmap.width - step step step) {
            val g = bitmap.getPixel(x, y) shr 8 and 0xff
            sum += abs(g - (bitmap.getPixel(x + step, y) shr 8 and 0xff)) + abs(g - (bitmap.getPixel(x, y + step) shr 8 and 0xff))
            n += 2
        }
        return if (n == 0) 0f else sum.toFloat() / n
    }

    companion object {
        private const val TAG = "CompositeFaceDetector"
        private const val DARK_LEVEL = 0.2f
        private const val BLUR_LEVEL = 2f

        /** The detectors [config] turns on: the TensorFlow Lite model first, then ML Kit. */
        @JvmStatic
        fun create(context: Context, config: FaceDetectorConfig, scope: CoroutineScope, coroutineContext: CoroutineContext) =
            CompositeFaceDetector(
                listOfNotNull(
                    if (config.tflow) TfFaceDetector(FaceDetectionModelSource(context), scope) else null,
                    if (config.mlKit) MlKitFaceDetector() else null,
                ),
                scope, coroutineContext,
            )
    }
}
