package com.ixrevan.sns.internal.core.domain.facedetector

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size

/** What a [FaceDetector] found in a frame: the faces' boxes, in the frame's pixels. */
data class FaceDetectionResult(val faces: List<RectF>)

/** What [CompositeFaceDetector] makes of a frame; [bitmap] is the frame, or the face cut from it. */
abstract class DetectionResult(val bitmap: Bitmap)

/** No face inside the window. */
class NoFaceResult(bitmap: Bitmap) : DetectionResult(bitmap)

/** The frame is too dark to look for a face. */
class DarkResult(bitmap: Bitmap) : DetectionResult(bitmap)

/** The face is not sharp enough. */
class BlurredResult(bitmap: Bitmap) : DetectionResult(bitmap)

/** A usable face: [bitmap] is the face cut from the frame, [size] its size. */
class SegmentResult(bitmap: Bitmap, val size: Size) : DetectionResult(bitmap)

/** The detector was stopped when the frame came; the frame is handed back. */
class SkippedFaceDetection(bitmap: Bitmap) : DetectionResult(bitmap)
