package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.graphics.Rect
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.CheckDetectionResult.SizeCheckResult
import com.ixrevan.sns.internal.ml.docdetector.DocDetectionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentFrameRulesTest {
    private val frame = Rect(0, 0, 700, 1000)

    private fun check(rect: Rect?, confidence: Float = 1f) = DocumentFrameRules.check(DocDetectionResult(rect, confidence), frame)

    @Test
    fun sizeAspectAndFrameChecks() {
        // an ID card (85.6 x 54 mm) filling a third of the frame passes
        assertEquals(CheckDetectionResult(true, SizeCheckResult.OK, true), check(Rect(50, 311, 650, 689)))
        // too far, too close, not square-ish enough, sticking out of the frame
        assertEquals(SizeCheckResult.SMALL, check(Rect(300, 450, 400, 513))!!.sizeCheck)
        assertEquals(SizeCheckResult.BIG, check(Rect(0, 0, 700, 950))!!.sizeCheck)
        assertEquals(false, check(Rect(100, 100, 600, 600))!!.aspectRatio)
        assertEquals(false, check(Rect(-100, 311, 500, 689))!!.frameHit)
        // nothing found, or found without confidence
        assertNull(check(null))
        assertNull(check(Rect(50, 311, 650, 689), confidence = 0.3f))
    }

    @Test
    fun hintStatesAndAutoCapture() {
        val ok = CheckDetectionResult(true, SizeCheckResult.OK, true)
        val good = DocumentFrameRules.quality(0.8f, true)
        val blurred = DocumentFrameRules.quality(0.4f, true)
        assertEquals(HintState.DEFAULT, DocumentFrameRules.hintState(null, null))
        assertEquals(HintState.INVALID, DocumentFrameRules.hintState(CheckDetectionResult(true, SizeCheckResult.SMALL, true), good))
        assertEquals(HintState.INVALID, DocumentFrameRules.hintState(CheckDetectionResult(false, SizeCheckResult.OK, true), good))
        assertEquals(HintState.INTERMEDIATE, DocumentFrameRules.hintState(ok, blurred))
        assertEquals(HintState.INTERMEDIATE, DocumentFrameRules.hintState(CheckDetectionResult(true, SizeCheckResult.OK, false), good))
        assertEquals(HintState.OK, DocumentFrameRules.hintState(ok, good))
        assertEquals("sns_autocapture_hint_moveCloser", DocumentFrameRules.hintKey(CheckDetectionResult(true, SizeCheckResult.SMALL, true), null))
        assertEquals("sns_autocapture_hint_holdStill", DocumentFrameRules.hintKey(ok, blurred))
        assertEquals("sns_autocapture_hint_badQuality", DocumentFrameRules.hintKey(ok, DocumentFrameRules.quality(0.1f, true)))

        // auto capture takes the third good frame in a row; manual mode never does
        assertEquals(PhotoCheck.WAITING, DocumentFrameRules.autoCapture(true, HintState.OK, 0))
        assertEquals(PhotoCheck.CAPTURED, DocumentFrameRules.autoCapture(true, HintState.OK, 2))
        assertEquals(PhotoCheck.FOCUSING, DocumentFrameRules.autoCapture(true, HintState.INTERMEDIATE, 2))
        assertEquals(PhotoCheck.SKIPPED, DocumentFrameRules.autoCapture(false, HintState.OK, 2))
    }
}
