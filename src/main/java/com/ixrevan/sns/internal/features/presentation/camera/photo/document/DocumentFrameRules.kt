package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.graphics.Rect
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.CheckDetectionResult.SizeCheckResult
import com.ixrevan.sns.internal.ml.docdetector.DocDetectionResult

internal typealias HintState = `SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State`
internal typealias PhotoCheck = `SNSPhotoDocumentPickerViewModel2$PhotoCheckResult`
internal typealias FrameResult = `SNSPhotoDocumentPickerViewModel2$FrameHandleResult`


/**
 * The checks a frame's detected document must pass before it is captured (within the visible frame, size, aspect,
 * photo quality), the hint each outcome shows, and when auto capture takes the frame.
 */
internal object DocumentFrameRules {
    /** Below this detection confidence no document counts as found. */
    const val MIN_CONFIDENCE = 0.6f

    /** The document's share of the visible frame's area: below SMALL it is too far, above BIG too close. */
    const val SMALL_AREA = 0.15f
    const val BIG_AREA = 0.9f

    /** Long side over short side: ID cards (1.59) and passports (1.42) lie within. */
    const val MIN_ASPECT = 1.25f
    const val MAX_ASPECT = 1.85f

    /** Bad-photos model scores: below LOW the photo is unusable, from HIGH on it is good. */
    const val LOW_QUALITY = 0.3f
    const val HIGH_QUALITY = 0.5f

    /** Frames in a row that must pass all checks before auto capture takes one. */
    const val STABLE_FRAMES = 3

    /** The checks of [detection] against the visible frame [crop]; null when no document was found. */
    fun check(detection: DocDetectionResult, crop: Rect): CheckDetectionResult? {
        val doc = detection.rect?.takeIf { detection.confidence >= MIN_CONFIDENCE && !it.isEmpty } ?: return null
        val area = doc.width().toFloat() * doc.height() / (crop.width().toFloat() * crop.height()).coerceAtLeast(1f)
        val size = when {
            area < SMALL_AREA -> SizeCheckResult.SMALL
            area > BIG_AREA -> SizeCheckResult.BIG
            else -> SizeCheckResult.OK
        }
        val aspect = maxOf(doc.width(), doc.height()).toFloat() / minOf(doc.width(), doc.height())
        return CheckDetectionResult(crop.contains(doc), size, aspect in MIN_ASPECT..MAX_ASPECT)
    }

    fun quality(score: Float?, autocaptured: Boolean) = PhotoQualityResult(score, autocaptured, LOW_QUALITY, HIGH_QUALITY)

    fun hintState(check: CheckDetectionResult?, quality: PhotoQualityResult?): HintState = when {
        check == null -> HintState.DEFAULT
        !check.frameHit || check.sizeCheck != SizeCheckResult.OK -> HintState.INVALID
        !check.aspectRatio || quality == null || (quality.checkScore ?: 0f) < quality.highThreshold -> HintState.INTERMEDIATE
        else -> HintState.OK
    }

    /** The strings key of the hint for a frame's outcome. */
    fun hintKey(check: CheckDetectionResult?, quality: PhotoQualityResult?): String = when {
        check == null -> "sns_autocapture_hint_notFound"
        !check.frameHit -> "sns_autocapture_hint_fitFrame"
        check.sizeCheck == SizeCheckResult.SMALL -> "sns_autocapture_hint_moveCloser"
        check.sizeCheck == SizeCheckResult.BIG -> "sns_autocapture_hint_moveAway"
        !check.aspectRatio -> "sns_autocapture_hint_straighten"
        quality == null || (quality.checkScore ?: 0f) < quality.lowThreshold -> "sns_autocapture_hint_badQuality"
        (quality.checkScore ?: 0f) < quality.highThreshold -> "sns_autocapture_hint_holdStill"
        else -> "sns_autocapture_hint_ok"
    }

    /** What auto capture does with a frame of [state], after [stableFrames] good frames in a row. */
    fun autoCapture(auto: Boolean, state: HintState, stableFrames: Int): PhotoCheck = when {
        !auto -> PhotoCheck.SKIPPED
        state != HintState.OK -> PhotoCheck.FOCUSING
        stableFrames + 1 < STABLE_FRAMES -> PhotoCheck.WAITING
        else -> PhotoCheck.CAPTURED
    }
}
