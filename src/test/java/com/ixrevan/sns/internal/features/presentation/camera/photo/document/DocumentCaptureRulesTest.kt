/*
 * Covers the document capture rules and three flows of the capture screens. DocumentFrameRules is
 * tested as pure functions. check turns a detected rectangle and confidence into size, aspect and
 * in-frame results. hintState and hintKey turn those, plus a quality, into a hint, and autoCapture
 * decides for each frame whether to shoot. The flow tests open a capture screen directly through
 * documentsHost with a PreferredDocumentRequest and drive it with FileCamera images. They cover a
 * photo the server rejects, a refused camera permission, and a shutter press during the flip wait.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import com.ixrevan.sns.internal.core.common.FinishReason
import org.robolectric.shadows.ShadowAlertDialog
import android.view.View
import com.ixrevan.sns.R
import com.ixrevan.sns.example.awaitClock
import com.ixrevan.sns.example.documentsHost
import com.ixrevan.sns.example.image
import com.ixrevan.sns.internal.core.presentation.camera.FileCamera
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.domain.documents.PreferredDocumentRequest
import com.ixrevan.sns.internal.features.presentation.camera.photo.cardImage
import com.ixrevan.sns.internal.ff.FeatureFlags
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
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
    /**
     * The frame matches cardImage's 700x1000 picture, so the rectangles below are in the same
     * pixels.
     */
    private val frame = Rect(0, 0, 700, 1000)

    /**
     * Wraps a rectangle into a detection result. Confidence defaults to full, so only geometry is
     * judged unless a case lowers it.
     */
    private fun check(rect: Rect?, confidence: Float = 1f) = DocumentFrameRules.check(DocDetectionResult(rect, confidence), frame)

    @Test
    fun sizeAspectAndFrameChecks() {
        // an ID card (85.6 x 54 mm) filling a third of the frame passes
        assertEquals(CheckDetectionResult(true, SizeCheckResult.OK, true), check(Rect(50, 311, 650, 689)))
        // too far, too close, not square-ish enough, sticking out of the frame
        assertEquals(SizeCheckResult.SMALL, check(Rect(300, 450, 400, 513))!!.sizeCheck)
        assertEquals(SizeCheckResult.BIG, check(Rect(0, 0, 700, 950))!!.sizeCheck)
        // A 500x500 square fails the aspect check, and a rectangle starting at x = -100 reports
        // frameHit false.
        assertEquals(false, check(Rect(100, 100, 600, 600))!!.aspectRatio)
        assertEquals(false, check(Rect(-100, 311, 500, 689))!!.frameHit)
        // nothing found, or found without confidence
        assertNull(check(null))
        // At confidence 0.3 the passing rectangle gives null, the same as no detection.
        assertNull(check(Rect(50, 311, 650, 689), confidence = 0.3f))
    }

    @Test
    fun hintStatesAndAutoCapture() {
        val ok = CheckDetectionResult(true, SizeCheckResult.OK, true)
        // Quality 0.8 counts as good and 0.4 as blurred below; 0.1 further down yields the
        // bad-quality key instead of hold-still.
        val good = DocumentFrameRules.quality(0.8f, true)
        val blurred = DocumentFrameRules.quality(0.4f, true)
        // No detection gives DEFAULT. A SMALL size or a false first flag gives INVALID. A blurred
        // quality or a false last flag gives only INTERMEDIATE, and OK needs every check passing
        // with good quality.
        assertEquals(HintState.DEFAULT, DocumentFrameRules.hintState(null, null))
        assertEquals(HintState.INVALID, DocumentFrameRules.hintState(CheckDetectionResult(true, SizeCheckResult.SMALL, true), good))
        assertEquals(HintState.INVALID, DocumentFrameRules.hintState(CheckDetectionResult(false, SizeCheckResult.OK, true), good))
        assertEquals(HintState.INTERMEDIATE, DocumentFrameRules.hintState(ok, blurred))
        assertEquals(HintState.INTERMEDIATE, DocumentFrameRules.hintState(CheckDetectionResult(true, SizeCheckResult.OK, false), good))
        assertEquals(HintState.OK, DocumentFrameRules.hintState(ok, good))
        // A SMALL size maps to the move-closer key even when no quality is given.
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentUploadRefusedTest {
    /**
     * The stub server starts without a file here, since the screen is opened directly through
     * documentsHost rather than by SdkRun.
     */
    private val server = StubServer().start()

    @After
    fun stop() {
        server.stop()
        FileCamera.images = emptyList()
        FeatureFlags.newDocumentCapture.set(false)
    }

    @Test
    fun aPhotoTheServerCannotReadIsTakenAgain() {
        FeatureFlags.newDocumentCapture.set(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // a passport (one side) in manual mode; the first photo is too small for the server
        val small = image(400, 500, "small")
        // The 400x500 image comes first and the default card second; shown picks which one the
        // camera offers.
        FileCamera.images = listOf(small, cardImage())
        FileCamera.shown = 0
        val host = documentsHost(server.url, "applicant-c")
        // Asks for one front side of a PASSPORT in MANUAL mode for DEU, so a single accepted page
        // ends the capture.
        val request = PreferredDocumentRequest(false,
            Document(StepTypeValue("IDENTITY")),
            listOf(IdentitySide.Front), false, "PASSPORT", false, `DocCapture$PreferredMode`.MANUAL, "DEU", false)
        host.navigateTo(DocumentPickerFragmentFactory.newInstance(request), null)
        val screen = host.supportFragmentManager.fragments.single() as HintParent
        val shutter = host.findViewById<View>(R.id.sns_primary_button)
        // The click must wait for an enabled shutter and a visible mode switch, or it could land
        // before the camera is ready.
        awaitClock { shutter.isEnabled && screen.viewModel.currentState().switch.visible == true }
        assertEquals(false, screen.viewModel.currentState().switch.auto)
        shutter.performClick()
        awaitClock { screen.viewModel.currentState().autoCaptureHint != null }
        assertEquals("We couldn't read this photo: use a sharper one, at least 600 pixels on each side.", screen.viewModel.currentState().autoCaptureHint!!.hint)
        // The rejected photo leaves no page behind.
        assertEquals(0, screen.viewModel.pages.size)
        // taken again with a readable photo: the capture finishes with its page
        FileCamera.shown = 1
        shutter.performClick()
        awaitClock { host.finished.isNotEmpty() }
        // Both attempts reached the server, the first stored as invalid and the second as valid.
        assertEquals(listOf("false", "true"), server.documents("applicant-c").map { it["valid"].toString() })
    }
}

@RunWith(RobolectricTestRunner::class)
class DocumentCameraPermissionTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun aRefusedCameraLeadsToTheSettingsDialogAndCancelLeaves() {
        val host = documentsHost(server.url, "applicant-p")
        val request = PreferredDocumentRequest(false, Document(StepTypeValue("IDENTITY")),
            listOf(IdentitySide.Front), false, "PASSPORT", false, `DocCapture$PreferredMode`.MANUAL, "DEU", false)
        host.navigateTo(DocumentPickerFragmentFactory.newInstance(request), null)
        val screen = host.supportFragmentManager.fragments.single() as CaptureFragment
        // The screen requests the camera itself; the test waits for that request and answers it as
        // denied through the activity.
        awaitClock { shadowOf(host).lastRequestedPermission != null }
        val asked = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        awaitClock { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        // the camera never started
        assertNull(screen.viewModel.controller)
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        awaitClock { host.finished.isNotEmpty() }
        // Cancelling the settings dialog finishes the host with Back as its only reason.
        assertEquals(listOf(FinishReason.Back), host.finished)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentFlipShutterTest {
    private val server = StubServer("identity.json").start()

    @After
    fun stop() {
        server.stop()
        FileCamera.images = emptyList()
        FeatureFlags.newDocumentCapture.set(false)
    }

    @Test
    fun theShutterDuringTheFlipWaitTakesTheBackAtOnce() {
        FeatureFlags.newDocumentCapture.set(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        FileCamera.images = listOf(cardImage(), cardImage())
        FileCamera.shown = 0
        val host = documentsHost(server.url, "applicant-f")
        // An ID_CARD with both sides in manual mode, so the flip message appears between the two
        // captures.
        val request = PreferredDocumentRequest(false, Document(StepTypeValue("IDENTITY")),
            listOf(IdentitySide.Front, IdentitySide.Back), false, "ID_CARD", false, `DocCapture$PreferredMode`.MANUAL, "DEU", false)
        host.navigateTo(DocumentPickerFragmentFactory.newInstance(request), null)
        val screen = host.supportFragmentManager.fragments.single() as HintParent
        val shutter = host.findViewById<View>(R.id.sns_primary_button)
        val title = host.findViewById<android.widget.TextView>(R.id.sns_title)
        awaitClock { shutter.isEnabled && title.text.toString() == "Front side" }
        shutter.performClick()
        awaitClock { title.text.toString() == "Turn the document over" }
        // Taken when the flip message shows, to prove that the back arrives before the 3000 ms
        // wait would end.
        val flipShown = android.os.SystemClock.uptimeMillis()
        // the user has turned the card: the shutter ends the 3 s wait and takes the back side
        shutter.performClick()
        awaitClock { screen.viewModel.pages.size == 2 }
        assert(android.os.SystemClock.uptimeMillis() - flipShown < 3000)
        // Both pages are kept in side order, and the capture then finishes by itself.
        assertEquals(listOf(IdentitySide.Front, IdentitySide.Back), screen.viewModel.pages.map { it.side })
        awaitClock { host.finished.isNotEmpty() }
    }
}
