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
import com.ixrevan.sns.internal.features.presentation.camera.CameraState2
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.ml.core.DetectionAccepted
import com.ixrevan.sns.internal.ml.core.InferenceResult
import com.ixrevan.sns.internal.ml.docdetector.DocumentDetector
import com.ixrevan.sns.internal.ml.docdetector.QualityScore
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
    val cameraState = MutableStateFlow(CameraState2())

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

    fun cameraMode(): CameraX.Mode = if (isSeamless) CameraX.Mode.SEAMLESS_DOC_CAPTURE_LEGACY else CameraX.Mode.PHOTO

    override fun getDefaultState() = DocumentCaptureViewState(null, AutoManualSwitch(false, null, null, false), null, null, null)

    private suspend fun text(key: String): String = getString(key) ?: ""

    override suspend fun onPrepare() {
        super.onPrepare()
        initModels()
        val auto = text("sns_autocapture_action_auto")
        val manual = text("sns_autocapture_action_manual")
        updateState { it.copy(switch = AutoManualSwitch(isAutoCaptureAvailable && preferAuto, auto, manual, isAutoCaptureAvailable)) }
        showSide()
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

    fun resetAutoCapture() {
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

    fun start() {
        paused = false
    }

    fun stop() {
        paused = true
        resetAutoCapture()
    }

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

    private suspend fun stopRecording() {
        if (currentState().videoCapture?.started != true) return
        val result = controller!!.stopRecording()
        result.error?.let { Logger2.d("DocCapture", "recording interrupted", it) }
        updateState { it.copy(videoCapture = VideoCapture(result.file, false)) }
    }

    /**
     * Checks one frame ([cropRect]: the visible part of [bitmap]); the frame is TAKEN when auto capture keeps it as
     * the side's photo, else RELEASED.
     */
    suspend fun handleFrame(context: Context, bitmap: Bitmap, cropRect: Rect): FrameResult {
        if (paused || isBusy || isFlipping || controller == null || currentSide == null) return FrameResult.RELEASED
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
        viewModelScope.launch { cropAndSave(context, bitmap, crop, quality!!) }
        return FrameResult.TAKEN
    }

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

    /** The shutter: a picture of the current side. */
    fun takePicture(context: Context) {
        val controller = controller ?: return
        if (isBusy || isFlipping || currentSide == null) return
        isBusy = true
        cameraViewState.value = cameraViewState.value.copy(showTakePictureProgress = true)
        viewModelScope.launch { controller.takePicture(newFile(context, "manual_")) }
    }

    fun handleCapture(event: CameraCaptureEvent) {
        cameraViewState.value = cameraViewState.value.copy(showTakePictureProgress = false)
        val file = event.result.file
        if (file == null) {
            isBusy = false
            event.result.error?.let { throwError(it, document.type.value) }
            return
        }
        viewModelScope.launch { onPhoto(file) }
    }

    private fun newFile(context: Context, prefix: String) = File.createTempFile(prefix, ".jpg", context.cacheDir)

    private suspend fun onPhoto(file: File) {
        pages += DocumentPage(file, file, document.type, currentSide)
        fireEvent(ShowPhotoMadeAnimation {})
        onPageTaken(text("sns_autocapture_hint_photoTaken"))
        if (currentSide != null) waitForFlip() else upload()
    }

    /** Between sides: the flip prompt for 3 s (after the tilt prompt in the seamless mode), then the next side. */
    private suspend fun waitForFlip() {
        isFlipping = true
        if (isSeamless) {
            cameraState.value = cameraState.value.copy(showTiltPrompt = true)
            delay(((tiltConfig.tiltAnimationCycleDurationSec * tiltConfig.tiltAnimationNumberOfCycles + tiltConfig.tiltWaitAfterAnimationSec) * 1000).toLong())
            cameraState.value = cameraState.value.copy(showTiltPrompt = false)
        }
        cameraState.value = cameraState.value.copy(hint = text("sns_autocapture_hint_flip"))
        waitFlip { viewModelScope.launch { showSide() } }
        isBusy = false
        stableFrames = 0
    }

    /** Sends the document's type and country, uploads the pages (progress shown), hands them back. */
    suspend fun upload() {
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
        resetPages()
    }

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
    val documentDetector: DocumentDetector get() = detector
    val badPhotosDetector: DocumentDetector? get() = detector
    val isBadPhotosDetectionEnabled = true
    var isBadPhotosAvailable = false

    override suspend fun initModels() = InitModelsLambda(this) {}(viewModelScope)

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
    override fun uploadCallback() = com.ixrevan.sns.internal.features.domain.UploadCallback { _, _, progress ->
        updateState(AutoCaptureHintLambda(progress, null))
    }

    var isWaitingForFlip by ::isFlipping
    val badPhotosModel: DocumentDetector? get() = detector

    override suspend fun detect(bitmap: Bitmap) = detectDocument(bitmap, false)

    override suspend fun scoreQuality(bitmap: Bitmap) = BadPhotosDetectJob(this, bitmap).run()

    fun currentMode() = cameraMode()

    fun startCamera(event: CameraStartedEvent) = onCameraStarted(event)

    /** Checks a v1 frame; a frame auto capture did not keep is recycled. */
    suspend fun processFrame(context: Context, bitmap: Bitmap, rect: Rect) {
        if (handleFrame(context, bitmap, rect) == FrameResult.RELEASED) bitmap.recycle()
    }
    override suspend fun waitFlip(onFlipped: () -> Unit) = WaitForDocFlipCoroutine(onFlipped, this)()
}
