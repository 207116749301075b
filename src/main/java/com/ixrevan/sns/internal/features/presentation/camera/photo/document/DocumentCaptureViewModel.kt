package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewError
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.presentation.camera.CameraCaptureEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraController
import com.ixrevan.sns.internal.core.presentation.camera.CameraStartedEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraX
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.SNSCommonError
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentSender
import com.ixrevan.sns.internal.features.domain.DocumentsSelection
import com.ixrevan.sns.internal.features.domain.DocumentsUploader
import com.ixrevan.sns.internal.features.presentation.camera.CameraScreenState
import com.ixrevan.sns.internal.features.presentation.camera.CameraState2
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.ml.core.DetectionAccepted
import com.ixrevan.sns.internal.ml.core.InferenceResult
import com.ixrevan.sns.internal.ml.docdetector.DocumentDetector
import com.ixrevan.sns.internal.ml.docdetector.QualityScore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.Continuation


/** The capture is done: [pages] (one per side) were uploaded. */
internal class CapturedPagesEvent(val pages: ArrayList<DocumentPage>) : ViewAction

/**
 * Document capture (both versions): takes a photo of each side of the document the arguments name (see
 * DocumentPickerFragmentFactory), automatically when the frames pass [DocumentFrameRules] for a while or by the
 * shutter, waits for the document's flip between sides, asks to tilt it in the seamless mode, then uploads the pages
 * with progress and hands them back.
 */
internal abstract class DocumentCaptureViewModel(
    args: Bundle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val uploader: DocumentsUploader,
    private val sender: DocumentSender,
    val detector: DocumentDetector,
) : BaseViewModel<DocumentCaptureViewState>(commonRepository, dynamicRepository) {

    val document: Document = args.getParcelableCompat("EXTRA_DOCUMENT", Document::class.java, null)
        ?: Document(StepTypeValue(args.getString("EXTRA_DOCUMENT_TYPE").orEmpty()))
    val sides: List<IdentitySide> = args.getStringArrayList("EXTRA_DOCUMENT_SIDES").orEmpty()
        .mapNotNull { v -> IdentitySide.entries.firstOrNull { it.value == v } }.ifEmpty { listOf(IdentitySide.Front) }
    val idDocType: String? = args.getString("EXTRA_ONLY_ID_DOC")
    val country: String? = args.getString("EXTRA_COUNTRY_CODE")
    val isSeamless = args.getBoolean("EXTRA_IS_SEAMLESS")
    /** Set by a screen that uploads the pages itself (CameraHelper): they are handed back as taken. */
    private val uploadInPlace = !args.getBoolean("EXTRA_HAND_BACK_PAGES")
    protected val preferAuto = args.getString("EXTRA_PREFER_AUTO_CAPTURE") != `DocCapture$PreferredMode`.MANUAL.value

    /** The kept state, which the capture's steps write directly. */
    @Suppress("UNCHECKED_CAST")
    val stateFlow: MutableStateFlow<DocumentCaptureViewState> get() = keptState as MutableStateFlow<DocumentCaptureViewState>

    /** Progress of taking a picture and of the upload. */
    val cameraViewState = MutableStateFlow(CameraViewState())

    /** The shutter, the tilt prompt and the line over the preview (which side, or turn the document over). */
    val cameraState = MutableStateFlow(initialCameraState())

    /** The pages taken so far, in the order of [sides] (v2 keeps them in its picker). */
    open val pages: List<DocumentPage> get() = takenPages
    private val takenPages = mutableListOf<DocumentPage>()

    /** Keeps the side's photo [page] with the pages taken. */
    protected open suspend fun keepPage(page: DocumentPage) {
        takenPages += page
    }

    /** Drops the pages taken. */
    protected open fun clearPages() = takenPages.clear()

    var controller: CameraController? = null
    var isAutoCaptureAvailable = false
    var isBusy = false
    var isFlipping = false

    /** Frames are not checked while the screen is not shown ([stop], [start]). */
    private var paused = false
    protected var stableFrames = 0
    val tiltConfig = AskToTiltDocumentConfig()

    val currentSide: IdentitySide? get() = sides.getOrNull(pages.size)

    /** The v1 and v2 screens' camera states ([CameraScreenState], [CameraState2]). */
    protected abstract fun initialCameraState(): CameraScreenState

    fun cameraMode(): CameraX.Mode = if (isSeamless) CameraX.Mode.SEAMLESS_DOC_CAPTURE_LEGACY else CameraX.Mode.PHOTO

    override fun getDefaultState() = DocumentCaptureViewState(null, AutoManualSwitch(false, null, null, false), null, null, null)

    protected suspend fun text(key: String): String = getString(key) ?: ""

    override suspend fun onPrepare() {
        super.onPrepare()
        startSignalLoops()
        initModels()
        setUpSwitch()
        showSide()
    }

    /** The auto/manual switch once the models are loaded (v1 presenterStep, v2 processImage). */
    protected abstract suspend fun setUpSwitch()

    /** The switch's texts; auto is picked when offered and preferred. */
    protected suspend fun switchFor(visible: Boolean?) =
        AutoManualSwitch(isAutoCaptureAvailable && preferAuto, text("sns_autocapture_action_auto"), text("sns_autocapture_action_manual"), visible)

    /** Starts the coroutines that take the shutter's pictures and go on once a side's photo is saved. */
    protected abstract fun startSignalLoops()

    /** After a side's photo is saved: the flip and the next side, or the upload after the last side. */
    protected suspend fun goOn() {
        if (currentSide != null) waitForFlip() else upload()
    }

    /** Loads the models; auto capture is offered only when they run. */
    open suspend fun initModels() {
        isAutoCaptureAvailable = detector.initialize() is DetectionAccepted
    }

    /** Auto capture is offered whenever the models run; the preferred mode only picks the switch's start. */
    fun isAutoCaptureEnabled() = true

    /** The current side's title over the preview. */
    protected open suspend fun showSide() {
        showTitle(sideTitle() ?: return)
    }

    /** The line over the preview: the side's title or the flip prompt (v2: [DocumentPhotoProcessor.stateHolder]). */
    protected open fun showTitle(text: String) {
        cameraState.value = cameraState.value.copy(hint = text)
    }

    protected suspend fun sideTitle(): String? = currentSide?.let { text("sns_step_${document.type.value}_${it.name.lowercase()}_title") }

    open fun resetAutoCapture() {
        stableFrames = 0
    }

    fun updateHint(hint: FrameHint?) = updateState { it.copy(frameHint = hint) }

    open fun setAutoCapture(enabled: Boolean) {
        resetAutoCapture()
        updateState { it.copy(switch = it.switch.copy(auto = enabled), autoCaptureHint = null) }
    }

    /** Reducers of [cameraViewState] (the upload progress and picture progress reducers of this package). */
    fun updateState(transform: Function2<CameraViewState, Continuation<CameraViewState>, Any?>) = viewModelScope.launch {
        @Suppress("UNCHECKED_CAST")
        cameraViewState.value = (transform as suspend (CameraViewState) -> CameraViewState)(cameraViewState.value)
    }

    open fun start() {
        paused = false
    }

    fun stop() {
        paused = true
        onStopped()
    }

    protected open fun onStopped() = resetAutoCapture()

    val isPaused get() = paused

    /** Frames are checked only once the models are loaded (v2: [DocumentPhotoProcessor.processFrame]). */
    protected open val framesReady get() = true

    fun onCameraStarted(event: CameraStartedEvent) {
        controller = event.controller
        cameraState.value = cameraState.value.copy(captureEnabled = true)
    }

    /** The camera is there (v1 resolveCameraContext, v2 prepareWithContext): the seamless recording starts. */
    abstract fun cameraStarted(context: Context)

    /** The seamless mode records the capture into a file in [dir], from the camera's start until the upload. */
    fun startRecording(dir: File) {
        val controller = controller ?: return
        if (!isSeamless || currentState().videoCapture?.started == true) return
        val file = File.createTempFile("seamless_", ".mp4", dir)
        controller.startRecording(file)
        updateState { it.copy(videoCapture = VideoCapture(file, true)) }
    }

    protected open fun onRecordingInterrupted(error: Throwable) = Unit

    private suspend fun stopRecording() {
        if (currentState().videoCapture?.started != true) return
        val result = controller!!.stopRecording()
        result.error?.let { Logger2.d("DocCapture", "recording interrupted", it); onRecordingInterrupted(it) }
        updateState { it.copy(videoCapture = VideoCapture(result.file, false)) }
    }

    /**
     * Checks one frame ([cropRect]: the visible part of [bitmap]); the frame is TAKEN when auto capture keeps it as
     * the side's photo, else RELEASED.
     */
    suspend fun handleFrame(context: Context, bitmap: Bitmap, cropRect: Rect): FrameResult {
        if (paused || !framesReady || isBusy || isFlipping || controller == null || currentSide == null) return FrameResult.RELEASED
        frameRect.set(if (cropRect.isEmpty) Rect(0, 0, bitmap.width, bitmap.height) else cropRect)
        return checkFrame(context, bitmap, frameRect)
    }

    /** The visible part of the frame being checked, and the photo quality found in it. */
    val frameRect = Rect()
    var frameQuality: PhotoQualityResult? = null

    /** One frame's checks within [rect] (v1 prepareBitmap, v2 processBitmap). */
    protected abstract suspend fun checkFrame(context: Context, bitmap: Bitmap, rect: Rect): FrameResult

    /** The photo quality of a frame whose document lies in the visible frame; null otherwise. */
    protected suspend fun qualityOf(bitmap: Bitmap, check: CheckDetectionResult?, auto: Boolean): PhotoQualityResult? =
        check?.takeIf { it.frameHit }?.let { DocumentFrameRules.quality((scoreQuality(bitmap) as? QualityScore)?.score, auto) }

    /** What auto capture does with a frame of [check] and [quality]. */
    protected fun decide(check: CheckDetectionResult?, quality: PhotoQualityResult?, auto: Boolean): PhotoCheck =
        DocumentFrameRules.autoCapture(auto, DocumentFrameRules.hintState(check, quality), stableFrames)

    /** The auto-capture hint of a frame ([loading]: good frames are being gathered). */
    protected suspend fun hintFor(check: CheckDetectionResult?, loading: Boolean): AutoCaptureHint {
        val state = DocumentFrameRules.hintState(check, frameQuality)
        return AutoCaptureHint(text(DocumentFrameRules.hintKey(check, frameQuality)), loading, state)
    }

    /** Counts the good frames in a row; true when [result] takes the frame as the side's photo. */
    protected fun takes(result: PhotoCheck): Boolean {
        stableFrames = if (result == PhotoCheck.WAITING) stableFrames + 1 else 0
        if (result != PhotoCheck.CAPTURED || isBusy) return false
        isBusy = true
        return true
    }

    /** Keeps the frame auto capture took ([frameRect], [frameQuality]) as the side's photo. */
    protected fun saveFrame(context: Context, bitmap: Bitmap) {
        val frame = AutoCapturedFrame(bitmap, frameQuality!!)
        val rect = Rect(frameRect)
        viewModelScope.launch { saveCaptured(context, frame, rect) }
    }

    /** Keeps an auto-captured frame as the side's photo, then signals that it is saved. */
    protected abstract suspend fun saveCaptured(context: Context, frame: AutoCapturedFrame, cropRect: Rect)

    open suspend fun detect(bitmap: Bitmap) = detector.detect(bitmap, false)

    open suspend fun scoreQuality(bitmap: Bitmap): InferenceResult = detector.run(bitmap)

    /** The time a step took since [start], for the log. */
    protected fun since(start: Long) = SystemClock.elapsedRealtime() - start

    /** Keeps the visible part of an auto-captured frame as the side's photo. */
    suspend fun cropAndSave(context: Context, bitmap: Bitmap, cropRect: Rect, quality: PhotoQualityResult) {
        val file = newFile(context, "auto_")
        val cropped = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
        file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        if (cropped !== bitmap) cropped.recycle()
        bitmap.recycle()
        Logger2.d("DocCapture", "auto captured ${currentSide}: $quality")
        onPhoto(file)
    }

    /** Where the shutter's pictures go. */
    protected var picturesDir: File? = null

    /** The shutter: asks for a picture of the current side (v1 loadContext, v2 prepare). */
    abstract fun takePicture(context: Context)

    /** Takes a picture of the current side with the camera; its result comes to [handleCapture]. */
    protected suspend fun shoot() {
        val controller = controller ?: return
        val dir = picturesDir ?: return
        if (isBusy || isFlipping || currentSide == null) return
        isBusy = true
        cameraViewState.value = cameraViewState.value.copy(showTakePictureProgress = true)
        controller.takePicture(File.createTempFile("manual_", ".jpg", dir))
    }

    fun handleCapture(event: CameraCaptureEvent) {
        cameraViewState.value = cameraViewState.value.copy(showTakePictureProgress = false)
        val file = event.result.file
        if (file == null) {
            onCaptureFailed()
            event.result.error?.let { throwError(it, document.type.value) }
            return
        }
        viewModelScope.launch { acceptPhoto(file) }
    }

    protected open fun onCaptureFailed() {
        isBusy = false
    }

    /** The shutter's picture is the side's photo; once saved the capture goes on ([onPhotoSaved]). */
    protected open suspend fun acceptPhoto(file: File) {
        onPhoto(file)
        onPhotoSaved()
    }

    protected abstract suspend fun onPhotoSaved()

    private fun newFile(context: Context, prefix: String) = File.createTempFile(prefix, ".jpg", context.cacheDir)

    protected suspend fun onPhoto(file: File) {
        keepPage(DocumentPage(file, file, document.type, currentSide))
        photoMade { updateHint(null) }
    }

    /** Shows that the side's photo was taken; [onShown] runs once its animation ends (v1 executeBlock, v2 resolveRequest). */
    protected abstract suspend fun photoMade(onShown: () -> Unit)

    /** The photo-made hint over the preview. */
    protected suspend fun photoTakenHint() = FrameHint("ok", text("sns_autocapture_hint_photoTaken"), false)

    /** Between sides: the flip prompt for 3 s (after the tilt prompt in the seamless mode), then the next side. */
    private suspend fun waitForFlip() {
        promptFlip()
        awaitFlip()
    }

    /** The flip prompt (after the tilt prompt in the seamless mode); frames and the shutter wait. */
    protected suspend fun promptFlip() {
        isFlipping = true
        if (isSeamless) {
            cameraState.value = cameraState.value.copy(showTiltPrompt = true)
            delay(((tiltConfig.tiltAnimationCycleDurationSec * tiltConfig.tiltAnimationNumberOfCycles + tiltConfig.tiltWaitAfterAnimationSec) * 1000).toLong())
            endTiltPrompt()
        }
        showTitle(text("sns_autocapture_hint_flip"))
        // isFlipping keeps frames and the shutter off during the wait
        isBusy = false
        stableFrames = 0
    }

    /** Waits for the document's flip, then shows the next side. */
    protected suspend fun awaitFlip() {
        waitFlip { viewModelScope.launch { showSide() } }
    }

    /** The tilt prompt is over. */
    protected open suspend fun endTiltPrompt() {
        cameraState.value = cameraState.value.copy(showTiltPrompt = false)
    }

    /** Reducers of [cameraState] (TiltStateUpdate). */
    suspend fun updateCameraState(transform: Function2<CameraScreenState, Continuation<CameraScreenState>, Any?>) {
        @Suppress("UNCHECKED_CAST")
        cameraState.value = (transform as suspend (CameraScreenState) -> CameraScreenState)(cameraState.value)
    }

    /** Sends the document's type and country, uploads the pages (progress shown), hands them back. */
    open suspend fun upload() = uploadPages(pages)

    /** Uploads [taken] (the pages of every side) as [upload] says. */
    protected suspend fun uploadPages(taken: List<DocumentPage>) {
        stopRecording()
        if (!uploadInPlace) return fireEvent(CapturedPagesEvent(ArrayList(taken)))
        cameraViewState.value = cameraViewState.value.copy(upload = UploadProgress(0, text("sns_autocapture_hint_uploading")))
        uploader.uploadCallback = uploadCallback()
        val result = runCatching {
            if (idDocType != null || country != null) sender.sendDocument(document, idDocType, country)
            uploader.upload(DocumentsSelection(document, idDocType, taken.toList()), idDocType)
        }
        cameraViewState.value = cameraViewState.value.copy(upload = null)
        val refused = result.getOrNull()?.any { it.remoteDocument?.valid != true } ?: true
        if (!refused) return fireEvent(CapturedPagesEvent(ArrayList(taken)))
        refused(result.exceptionOrNull()?.let { e -> ViewError(SNSCommonError(e, null)) })
        onRefused()
    }

    /** The server could not read the pages: the warning, and [error] if the upload failed (v1 updateHintState, v2 processStep). */
    protected abstract suspend fun refused(error: ViewError?)

    protected suspend fun unreadableWarning() = AutoCaptureHint(text("sns_document_warning_unreadable"))

    /** The server could not read the pages: they are taken again. */
    protected open suspend fun onRefused() = resetPages()

    abstract fun uploadCallback(): com.ixrevan.sns.internal.features.domain.UploadCallback

    /** Starts over from the first side (retake). */
    suspend fun resetPages() {
        clearPages()
        isBusy = false
        stableFrames = 0
        showSide()
    }

    /** Waits for the document's flip (3 s), then calls [onFlipped]. */
    abstract suspend fun waitFlip(onFlipped: () -> Unit)
}
