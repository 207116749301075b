package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.graphics.RectF
import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector
import com.ixrevan.sns.internal.core.domain.facedetector.DetectionResult
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

// ImageGatherer holds the session's detector as a FaceDetector; it is the session's
// CompositeFaceDetector, whose scope, context and sorting detect the gatherer uses.

internal val FaceDetector.scope: CoroutineScope get() = (this as CompositeFaceDetector).scope

internal val FaceDetector.context: CoroutineContext get() = (this as CompositeFaceDetector).context

internal fun FaceDetector.detect(frame: Bitmap, window: RectF, callback: (DetectionResult) -> Unit) =
    (this as CompositeFaceDetector).detect(frame, window, callback)
