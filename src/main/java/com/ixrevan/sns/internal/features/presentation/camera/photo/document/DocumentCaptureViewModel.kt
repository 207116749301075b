package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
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
    private val preferAuto = args.getString("EXTRA_PREFER_AUTO_CAPTURE") != `DocCapture$PreferredMode`.MANUAL.value

    /** Progress of taking a picture and of the upload. */
    val cameraViewState = MutableStateFlow(CameraViewState())

    /** The shutter, the tilt prompt and the line over the preview (which side, or turn the document over). */
    val cameraState = MutableStateFlow(initialCameraState())

    /** The pages taken so far, in the order of [sides]. */
    val pages = mutableListOf<DocumentPage>()

    var controller: CameraController? = null
    var isAutoCaptureAvailable = false
    var isBusy = false
    var isFlipping = false

    /** Frames are not checked while the screen is not shown ([stop], [start]). */
    private var paused = false
    private var stableFrames = 0
    val tiltConfig = AskToTiltDocumentConfig()

    val currentSide: IdentitySide? get() = sides.getOrNull(pages.size)

    /** The v1 and v2 screens' camera states ([CameraScreenState], [CameraState2]). */
    protected abstract fun initialCameraState(): CameraScreenState

    fun cameraMode(): CameraX.Mode = if (isSeamless) CameraX.Mode.SEAMLESS_DOC_CAPTURE_LEGACY else CameraX.Mode.PHOTO

    override fun getDefaultState() = DocumentCaptureViewState(null, AutoManualSwitch(false, null, null, false), null, null, null)

    private suspend fun text(key: String): String = getString(key) ?: ""

    override suspend fun onPrepare() {
        super.onPrepare()
        startSignalLoops()
        initModels()
        val auto = text("sns_autocapture_action_auto")
        val manual = text("sns_autocapture_action_manual")
        updateState { it.copy(switch = AutoManualSwitch(isAutoCaptureAvailable && preferAuto, auto, manual, isAutoCaptureAvailable)) }
        showSide()
    }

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

    private suspend fun showSide() {
        val side = currentSide ?: return
        cameraState.value = cameraState.value.copy(hint = text("sns_step_${document.type.value}_${side.name.lowercase()}_title"))
    }

    open fun resetAutoCapture() {
        stableFrames = 0
    }

    fun updateHint(hint: FrameHint?) = updateState { it.copy(frameHint = hint) }

    fun setAutoCapture(enabled: Boolean) {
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
        val crop = if (cropRect.isEmpty) Rect(0, 0, bitmap.width, bitmap.height) else cropRect
        val auto = currentState().switch.auto == true
        val check = DocumentFrameRules.check(detect(bitmap), crop)
        val quality = check?.takeIf { it.frameHit }?.let { DocumentFrameRules.quality((scoreQuality(bitmap) as? QualityScore)?.score, auto) }
        val state = DocumentFrameRules.hintState(check, quality)
        val decision = DocumentFrameRules.autoCapture(auto, state, stableFrames)
        stableFrames = if (decision == PhotoCheck.WAITING) stableFrames + 1 else 0
        if (auto) {
            val hint = AutoCaptureHint(text(DocumentFrameRules.hintKey(check, quality)), decision == PhotoCheck.WAITING, state)
            updateState { it.copy(autoCaptureHint = hint) }
        }
        if (decision != PhotoCheck.CAPTURED || isBusy) return FrameResult.RELEASED
        isBusy = true
        viewModelScope.launch { saveCaptured(context, AutoCapturedFrame(bitmap, quality!!), crop) }
        return FrameResult.TAKEN
    }

    /** Keeps an auto-captured frame as the side's photo, then signals that it is saved. */
    protected abstract suspend fun saveCaptured(context: Context, frame: AutoCapturedFrame, cropRect: Rect)

    open suspend fun detect(bitmap: Bitmap) = detector.detect(bitmap, false)

    open suspend fun scoreQuality(bitmap: Bitmap): InferenceResult = detector.run(bitmap)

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
    private var picturesDir: File? = null

    /** The shutter: asks for a picture of the current side ([requestCapture]). */
    fun takePicture(context: Context) {
        picturesDir = context.cacheDir
        requestCapture()
    }

    protected abstract fun requestCapture()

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
        pages += DocumentPage(file, file, document.type, currentSide)
        fireEvent(ShowPhotoMadeAnimation {})
        onPageTaken(text("sns_autocapture_hint_photoTaken"))
    }

    /** Between sides: the flip prompt for 3 s (after the tilt prompt in the seamless mode), then the next side. */
    private suspend fun waitForFlip() {
        isFlipping = true
        if (isSeamless) {
            cameraState.value = cameraState.value.copy(showTiltPrompt = true)
            delay(((tiltConfig.tiltAnimationCycleDurationSec * tiltConfig.tiltAnimationNumberOfCycles + tiltConfig.tiltWaitAfterAnimationSec) * 1000).toLong())
            endTiltPrompt()
        }
        cameraState.value = cameraState.value.copy(hint = text("sns_autocapture_hint_flip"))
        waitFlip { viewModelScope.launch { showSide() } }
        isBusy = false
        stableFrames = 0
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
    open suspend fun upload() {
        stopRecording()
        if (!uploadInPlace) return fireEvent(CapturedPagesEvent(ArrayList(pages)))
        cameraViewState.value = cameraViewState.value.copy(upload = UploadProgress(0, text("sns_autocapture_hint_uploading")))
        uploader.uploadCallback = uploadCallback()
        val result = runCatching {
            if (idDocType != null || country != null) sender.sendDocument(document, idDocType, country)
            uploader.upload(DocumentsSelection(document, idDocType, pages.toList()), idDocType)
        }
        cameraViewState.value = cameraViewState.value.copy(upload = null)
        val refused = result.getOrNull()?.any { it.remoteDocument?.valid != true } ?: true
        if (!refused) return fireEvent(CapturedPagesEvent(ArrayList(pages)))
        val warning = text("sns_document_warning_unreadable")
        updateState { it.copy(autoCaptureHint = AutoCaptureHint(warning), error = result.exceptionOrNull()?.let { e -> ViewError(SNSCommonError(e, null)) }) }
        onRefused()
    }

    /** The server could not read the pages: they are taken again. */
    protected open suspend fun onRefused() = resetPages()

    open fun onPageTaken(text: String) = Unit

    abstract fun uploadCallback(): com.ixrevan.sns.internal.features.domain.UploadCallback

    /** Starts over from the first side (retake). */
    suspend fun resetPages() {
        pages.clear()
        isBusy = false
        stableFrames = 0
        showSide()
    }

    /** Waits for the document's flip (3 s), then calls [onFlipped]. */
    abstract suspend fun waitFlip(onFlipped: () -> Unit)
}

/** Document capture v2 (HintParent's view model). */
internal class DocumentPhotoProcessor(
    args: Bundle, commonRepository: CommonRepository, dynamicRepository: DynamicRepository,
    uploader: DocumentsUploader, sender: DocumentSender, detector: DocumentDetector,
) : DocumentCaptureViewModel(args, commonRepository, dynamicRepository, uploader, sender, detector) {
    override fun initialCameraState() = CameraState2()

    val documentDetector: DocumentDetector get() = detector
    val badPhotosDetector: DocumentDetector? get() = detector
    val isBadPhotosDetectionEnabled = true
    var isBadPhotosAvailable = false

    /** The shutter's requests ([sendSignalCoroutine]), taken one by one ([startCapture]). */
    val signalChannel = Channel<Unit>(Channel.CONFLATED)

    /** A side's photo is saved ([sendEventCoroutine], [cropDocument]): the capture goes on. */
    val eventChannel = Channel<Unit>(Channel.CONFLATED)

    /** Set once the models are loaded ([processFrame]); frames before are not checked. */
    private var framesEnabled = false
    override val framesReady get() = framesEnabled

    /** A picture that came back while the screen was paused; handled when it resumes ([resumeCapture]). */
    private var pendingPhoto: File? = null

    override fun startSignalLoops() {
        viewModelScope.launch { for (signal in signalChannel) startCaptureCoroutine() }
        viewModelScope.launch { for (event in eventChannel) goOn() }
    }

    override suspend fun initModels() = InitModelsLambda(this, CaptureFrameContinuation(this))(viewModelScope)

    /** The models are loaded: the preview's frames are checked from now on. */
    suspend fun processFrame() {
        framesEnabled = true
    }

    /** A picture of the current side by the shutter. */
    suspend fun startCapture() = shoot()

    override fun requestCapture() {
        viewModelScope.launch { sendSignalCoroutine() }
    }

    override suspend fun onPhotoSaved() = sendEventCoroutine()

    override suspend fun saveCaptured(context: Context, frame: AutoCapturedFrame, cropRect: Rect) =
        cropDocument(context, frame, cropRect, eventChannel)

    override suspend fun acceptPhoto(file: File) {
        if (isPaused) pendingPhoto = file else super.acceptPhoto(file)
    }

    override fun start() {
        viewModelScope.launch { resumeCapture() }
    }

    fun hasPendingPhoto() = pendingPhoto != null

    /** The picture taken while paused becomes the side's photo. */
    suspend fun processPhoto() {
        val file = pendingPhoto ?: return
        pendingPhoto = null
        super.acceptPhoto(file)
    }

    /** Frames are checked again. */
    fun startMainProcessor() = super.start()

    override suspend fun detect(bitmap: Bitmap) = DetectDocumentCoroutine(this, bitmap)()

    /** Shows that the side was taken for 2 s. */
    override fun onPageTaken(text: String) {
        updateHint(FrameHint("ok", text, false))
        viewModelScope.launch { DelayedResetLambda(this@DocumentPhotoProcessor)(this) }
    }

    suspend fun cropFrame(context: Context, bitmap: Bitmap, cropRect: Rect, quality: PhotoQualityResult) = cropAndSave(context, bitmap, cropRect, quality)

    override fun uploadCallback() = DocumentDetectionListener(this)
    override suspend fun waitFlip(onFlipped: () -> Unit) = DocFlipWaitJob(onFlipped, this).run()
}

/** Document capture v1 (CaptureFragment's view model). */
internal class CaptureInteractor(
    args: Bundle, commonRepository: CommonRepository, dynamicRepository: DynamicRepository,
    uploader: DocumentsUploader, sender: DocumentSender, detector: DocumentDetector,
) : DocumentCaptureViewModel(args, commonRepository, dynamicRepository, uploader, sender, detector) {
    override fun initialCameraState() = CameraScreenState()

    override fun uploadCallback() = com.ixrevan.sns.internal.features.domain.UploadCallback { _, _, progress ->
        updateState(AutoCaptureHintLambda(progress, null))
    }

    var isWaitingForFlip by ::isFlipping
    val badPhotosModel: DocumentDetector? get() = detector
    val autoCaptureModel: DocumentDetector get() = detector

    /** The models were loaded by an earlier [loadModels]. */
    var hasModels = false
    var badPhotosFlag = false
    var autoCaptureEnabled = false

    /** An auto-captured frame is being saved ([saveFrameCoroutine]). */
    var saving = false

    /** Why the seamless recording stopped, shown for 2 s ([clearRecordingInterruption]). */
    var recordingInterruption: VideoRecordingInterrupted? = null

    /** The shutter's requests ([SendCaptureSignalCoroutine]), taken one by one ([capture]). */
    val captureSignal = Channel<Unit>(Channel.CONFLATED)

    /** A side's photo is saved ([SendPendingSignalCoroutine], [saveFrameCoroutine]): the capture goes on. */
    val pendingSignal = Channel<Unit>(Channel.CONFLATED)

    override fun startSignalLoops() {
        viewModelScope.launch { for (signal in captureSignal) startCapture() }
        viewModelScope.launch { for (signal in pendingSignal) goOn() }
    }

    override suspend fun initModels() = InitModelsJob(this, ModelCheckLambda(this)).run()

    /** Loads the document models ([startDetector]); true when they are there. */
    suspend fun loadModels(): Boolean {
        startDetector()
        val loaded = detector.isExists() is DetectionAccepted
        if (loaded) hasModels = true
        return loaded
    }

    /** Auto capture is offered when the models loaded ([InitModelsJob]) allow it. */
    fun checkModels() {
        isAutoCaptureAvailable = autoCaptureEnabled
    }

    /** A picture of the current side by the shutter. */
    suspend fun capture() = shoot()

    override fun requestCapture() {
        viewModelScope.launch { SendCaptureSignalCoroutine(this@CaptureInteractor)() }
    }

    override suspend fun onPhotoSaved() = SendPendingSignalCoroutine(this)()

    override suspend fun saveCaptured(context: Context, frame: AutoCapturedFrame, cropRect: Rect) {
        saving = true
        saveFrameCoroutine(context, frame, cropRect, pendingSignal)
    }

    /** Pausing starts the auto capture's run of good frames over. */
    override fun onStopped() {
        viewModelScope.launch(block = ResetCaptureLambda(this))
    }

    fun reset() = resetAutoCapture()

    /** A failed picture: the shutter works again. */
    override fun onCaptureFailed() {
        viewModelScope.launch(block = ClearCaptureLambda(this))
    }

    fun clearCapture() {
        isBusy = false
        saving = false
    }

    override suspend fun onRefused() = ResetCaptureCoroutine(this)()

    /** The pages are taken again from the first side. */
    suspend fun resetCapture() = resetPages()

    override fun onRecordingInterrupted(error: Throwable) {
        recordingInterruption = VideoRecordingInterrupted(error.message.orEmpty())
        viewModelScope.launch { clearRecordingInterruption() }
    }

    override suspend fun detect(bitmap: Bitmap) = detectDocument(bitmap, false)

    override suspend fun scoreQuality(bitmap: Bitmap) = BadPhotosDetectJob(this, bitmap).run()

    /** While the pages upload the camera state stays as it is. */
    @JvmField var stateLocked = false

    override suspend fun upload() {
        stateLocked = true
        try {
            super.upload()
        } finally {
            stateLocked = false
        }
    }

    /** The tilt prompt goes; the shutter works again unless the pages upload ([TiltStateUpdate]). */
    override suspend fun endTiltPrompt() = updateCameraState(TiltStateUpdate(this, null))

    fun currentMode() = cameraMode()

    fun startCamera(event: CameraStartedEvent) = onCameraStarted(event)

    /** Checks a v1 frame; a frame auto capture did not keep is recycled. */
    suspend fun processFrame(context: Context, bitmap: Bitmap, rect: Rect) {
        if (handleFrame(context, bitmap, rect) == FrameResult.RELEASED) bitmap.recycle()
    }
    override suspend fun waitFlip(onFlipped: () -> Unit) = WaitForDocFlipCoroutine(onFlipped, this)()
}
