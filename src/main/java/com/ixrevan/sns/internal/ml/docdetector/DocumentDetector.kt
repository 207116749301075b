package com.ixrevan.sns.internal.ml.docdetector

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrevan.sns.internal.ml.core.DetectionAccepted
import com.ixrevan.sns.internal.ml.core.ErrorResult
import com.ixrevan.sns.internal.ml.core.InferenceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Where a frame's document is ([rect], in the frame's pixels; null: none) and how sure the model is. */
data class DocDetectionResult(val rect: Rect?, val confidence: Float)

/** Photo quality the bad-photos model gives a frame: 0 unusable .. 1 sharp and readable. */
class QualityScore(val score: Float) : InferenceResult()

/**
 * Runs the document models on frames: [DocDetectorModel] finds the document, [BadPhotosModel] scores the photo.
 * Both load once ([load]) and must be accepted ([initialize]) before use.
 */
class DocumentDetector(private val model: DocModel = DocDetectorModel()) {
    private var loaded: InferenceResult? = null

    suspend fun load(): InferenceResult = loaded ?: withContext(Dispatchers.Default) {
        runCatching { model.load(); DetectionAccepted() }.getOrElse { ErrorResult(it) }
    }.also { loaded = it }

    suspend fun initialize(): InferenceResult = load()

    fun isExists(): InferenceResult = loaded ?: DetectionAccepted().takeIf { model.available() } ?: ErrorResult(IllegalStateException("no model"))

    /** The document on [bitmap]; [forCapture] runs the model at full resolution. */
    suspend fun detect(bitmap: Bitmap, forCapture: Boolean): DocDetectionResult =
        withContext(Dispatchers.Default) { model.detect(bitmap, forCapture) }

    /** The bad-photos score of [bitmap]. */
    suspend fun run(bitmap: Bitmap): InferenceResult = withContext(Dispatchers.Default) { QualityScore(model.quality(bitmap)) }

    /** A model the detector runs. */
    interface DocModel {
        fun available(): Boolean
        fun load()
        fun detect(bitmap: Bitmap, fullSize: Boolean): DocDetectionResult
        fun quality(bitmap: Bitmap): Float
    }
}
