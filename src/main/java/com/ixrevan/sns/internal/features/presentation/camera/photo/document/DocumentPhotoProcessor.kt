package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ViewError
import com.ixrevan.sns.internal.core.presentation.helper.camera.BriefDetails
import com.ixrevan.sns.internal.core.presentation.helper.camera.CameraState
import com.ixrevan.sns.internal.core.presentation.helper.camera.CameraStateIdle
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene
import com.ixrevan.sns.internal.core.presentation.intro.StepInfo
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentSender
import com.ixrevan.sns.internal.features.domain.DocumentsUploader
import com.ixrevan.sns.internal.features.presentation.camera.CameraState2
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.ml.docdetector.DocDetectionResult
import com.ixrevan.sns.internal.ml.docdetector.DocumentDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/** The document frame is drawn (and the frames cropped to it) while auto capture looks for the document. */
internal val DocumentCaptureViewState.isFrameShown: Boolean? get() = switch.auto

/** Holds the v2 camera's state (idle, or the title over the preview). */
internal class CameraTitleHolder {
    @JvmField val stateFlow = MutableStateFlow<CameraState?>(CameraStateIdle.INSTANCE)
}

/** Document capture v2 (HintParent's view model). */
internal class DocumentPhotoProcessor(
    args: Bundle, commonRepository: CommonRepository, dynamicRepository: DynamicRepository,
    uploader: DocumentsUploader, sender: DocumentSender, detector: DocumentDetector,
) : DocumentCaptureViewModel(args, commonRepository, dynamicRepository, uploader, sender, detector) {
    override fun initialCameraState() = CameraState2()

    /** The pages taken, one per side: kept in this picker ([process]), uploaded from it ([processPages]). */
    val picker = DocumentPicker(document, uploader, sender)

    override val pages: List<DocumentPage> get() = picker.getPages()

    override suspend fun keepPage(page: DocumentPage) = process(picker, page)

    override fun clearPages() = picker.restart(IdentitySide.Front)

    // The models, the channels and the title state come from the lazy factories below ([ProviderLambda]).
    @Suppress("UNCHECKED_CAST")
    val documentDetector: DocumentDetector by lazy(ProviderLambda(this, 0) as () -> DocumentDetector)
    @Suppress("UNCHECKED_CAST")
    val badPhotosDetector: DocumentDetector? by lazy(ProviderLambda(this, 1) as () -> DocumentDetector?)
    val isBadPhotosDetectionEnabled = true
    var isBadPhotosAvailable = false

    /** The kept state under the name the capture's reset writes ([ResetCaptureStateCoroutine]). */
    @JvmField val mutableState: MutableStateFlow<DocumentCaptureViewState> = stateFlow

    /** The state as the frame overlay reads it ([isFrameShown]). */
    val frameState: StateFlow<DocumentCaptureViewState> get() = stateFlow

    /** Auto capture is looking for the document; off in manual mode and while paused. */
    @JvmField var isCapturing = false

    /** The pages are taken again after the server refused them ([UpdateStateJob]). */
    var isUpdating = false

    /** The wait for the document's flip ([DocFlipWaitJob]); the shutter ends it ([processPendingFlip]). */
    var pendingFlip: Job? = null

    /** The shutter's requests ([sendSignalCoroutine]), taken one by one ([StartCaptureJob]). */
    @Suppress("UNCHECKED_CAST")
    val signalChannel: Channel<Unit> by lazy(ProviderLambda(this, 2) as () -> Channel<Unit>)

    /** A side's photo is saved ([sendEventCoroutine], [cropDocument]): the capture goes on ([load]). */
    @Suppress("UNCHECKED_CAST")
    val eventChannel: Channel<Unit> by lazy(ProviderLambda(this, 3) as () -> Channel<Unit>)

    /** The camera's title state: the side or the flip prompt ([CaptureStateProvider]). */
    @JvmField val stateHolder = ProviderLambda(this, 4).invoke() as CameraTitleHolder

    override fun showTitle(text: String) {
        val scene = if (currentSide == IdentitySide.Back) IntroScene.SCAN_BACKSIDE.sceneName else null
        stateHolder.stateFlow.value = BriefDetails(text, "", "", StepInfo(document.type.value, scene, idDocType, text))
    }

    /** Set once the models are loaded ([processFrame]); frames before are not checked. */
    private var framesEnabled = false
    override val framesReady get() = framesEnabled

    /** A picture that came back while the screen was paused; handled when it resumes ([resumeCapture]). */
    private var pendingPhoto: File? = null

    override fun startSignalLoops() {
        viewModelScope.launch { for (signal in signalChannel) startCaptureJob() }
        viewModelScope.launch { for (event in eventChannel) load() }
    }

    override suspend fun initModels() = InitModelsLambda(this, CaptureFrameContinuation(this))(viewModelScope)

    /** The models are loaded: the preview's frames are checked from now on. */
    suspend fun processFrame() {
        framesEnabled = true
    }

    override suspend fun setUpSwitch() = processImage()

    /** The switch with its texts, shown when auto capture is offered. */
    suspend fun processImage() {
        val state = mutableState
        val switch = switchFor(isAutoCaptureAvailable)
        state.value = state.value.copy(switch = switch)
        isCapturing = switch.auto == true
    }

    override fun setAutoCapture(enabled: Boolean) {
        super.setAutoCapture(enabled)
        isCapturing = enabled
    }

    /** The shutter: its picture goes to the context's cache ([signalChannel]). */
    override fun takePicture(context: Context) {
        viewModelScope.launch { prepare(context) }
    }

    suspend fun prepare(context: Context) {
        picturesDir = context.cacheDir
        sendSignalCoroutine()
    }

    override fun cameraStarted(context: Context) {
        viewModelScope.launch { prepareWithContext(context) }
    }

    /** Once the screen's data are there, the seamless recording starts in the context's cache. */
    suspend fun prepareWithContext(context: Context) {
        getData()
        startRecording(context.cacheDir)
    }

    /** A picture of the current side by the shutter, unless the refused pages' state forbids it. */
    suspend fun startCapture() {
        if (currentState().canCapture) shoot()
    }

    /** The shutter during the flip wait: the document is turned, the next side is taken at once. */
    suspend fun processPendingFlip() {
        pendingFlip?.cancel()
        pendingFlip = null
        isFlipping = false
        showSide()
        startCaptureCoroutine()
    }

    /** After a side's photo is saved: the flip and the next side, or the upload after the last side. */
    suspend fun load() = resolveStep(picker)

    /** The side's photo [page] goes into [picker]. */
    suspend fun process(picker: DocumentPicker, page: DocumentPage) {
        picker.savePage(page)
        Logger2.d("DocCapture", "${page.side} kept, ${picker.getPages().size} of ${sides.size} sides")
    }

    /** The back side next while a side of [picker] is still to be taken, else its pages go up ([ProcessDocumentPagesCoroutine]). */
    suspend fun resolveStep(picker: DocumentPicker) =
        ProcessDocumentPagesCoroutine(sides.getOrNull(picker.getPages().size) != null, this, picker)()

    /** The document is to be turned to [side]: the flip prompt, frames and the shutter wait. */
    suspend fun updateSide(side: IdentitySide) {
        Logger2.d("DocCapture", "turn to $side")
        promptFlip()
    }

    /** Waits for the flip; then [picker]'s side is taken. */
    suspend fun awaitCapture() = awaitFlip()

    /** The pages of every side, as [picker] holds them, go up. */
    suspend fun processPages(picker: DocumentPicker) = uploadPages(picker.getPages())

    override suspend fun onPhotoSaved() = sendEventCoroutine()

    override suspend fun checkFrame(context: Context, bitmap: Bitmap, rect: Rect) = processBitmap(context, bitmap)

    /** A frame within the visible part found by [handleFrame]. */
    suspend fun processBitmap(context: Context, bitmap: Bitmap): FrameResult = processBitmap(context, bitmap, frameRect)

    /** One frame's checks, timed: where the document is, the photo's quality, the hint, auto capture. */
    suspend fun processBitmap(context: Context, bitmap: Bitmap, rect: Rect): FrameResult {
        val auto = isCapturing && currentState().switch.auto == true
        val startTime = SystemClock.elapsedRealtime()
        val width = bitmap.width
        val height = bitmap.height
        val check = DocumentFrameRules.check(bitmapCheck(bitmap, false), rect)
        frameQuality = processBitmap(check, bitmap, null, auto)
        val result = decide(check, frameQuality, auto)
        if (auto) autoCaptureHint(check, result == PhotoCheck.WAITING)
        Logger2.d("DocCapture", "frame ${width}x$height checked in ${since(startTime)} ms: $check, $result")
        if (!photoCheck(check, result)) return FrameResult.RELEASED
        contextBitmap(context, bitmap)
        return FrameResult.TAKEN
    }

    /** Where the document lies in [bitmap] ([DetectDocumentCoroutine]), timed. */
    suspend fun bitmapCheck(bitmap: Bitmap, forCapture: Boolean): DocDetectionResult {
        val start = SystemClock.elapsedRealtime()
        return (if (forCapture) detector.detect(bitmap, true) else detect(bitmap))
            .also { Logger2.d("DocCapture", "document detected in ${since(start)} ms: $it") }
    }

    /** The photo quality of a frame whose document lies in the visible frame. */
    suspend fun processBitmap(check: CheckDetectionResult?, bitmap: Bitmap, detection: DocDetectionResult?, auto: Boolean?): PhotoQualityResult? =
        qualityOf(bitmap, check, auto == true).also { if (detection != null) Logger2.d("DocCapture", "quality of $detection: $it") }

    /** The hint of a frame of [check] ([loading]: good frames are being gathered), shown in auto mode. */
    suspend fun autoCaptureHint(check: CheckDetectionResult?, loading: Boolean): AutoCaptureHint {
        val hint = hintFor(check, loading)
        updateState { it.copy(autoCaptureHint = hint) }
        return hint
    }

    /** True when auto capture takes the frame of [check] ([result]). */
    suspend fun photoCheck(check: CheckDetectionResult?, result: PhotoCheck): Boolean {
        val taken = takes(result)
        if (taken) Logger2.d("DocCapture", "auto capture takes the frame: $check")
        return taken
    }

    /** Whether the frame of [check] may be captured: always by the shutter, in auto mode when it passes. */
    fun checkAutoCapture(check: CheckDetectionResult, auto: Boolean): Boolean =
        !auto || DocumentFrameRules.hintState(check, frameQuality) == HintState.OK

    /** The frame auto capture took is saved as the side's photo ([cropDocument]). */
    suspend fun contextBitmap(context: Context, bitmap: Bitmap) = saveFrame(context, bitmap)

    override suspend fun saveCaptured(context: Context, frame: AutoCapturedFrame, cropRect: Rect) =
        cropDocument(context, frame, cropRect, eventChannel)

    override suspend fun acceptPhoto(file: File) {
        if (isPaused) pendingPhoto = file else super.acceptPhoto(file)
    }

    override fun start() {
        viewModelScope.launch { resumeCapture() }
    }

    /** Pausing stops auto capture until the screen is back ([startMainProcessor]). */
    @Suppress("UNCHECKED_CAST")
    override fun onStopped() {
        super.onStopped()
        viewModelScope.launch(block = ResetCaptureStateCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun hasPendingPhoto() = pendingPhoto != null

    /** The picture taken while paused becomes the side's photo. */
    suspend fun processPhoto() {
        val file = pendingPhoto ?: return
        pendingPhoto = null
        super.acceptPhoto(file)
    }

    /** Frames are checked again, auto capture goes on in auto mode. */
    fun startMainProcessor() {
        isCapturing = currentState().switch.auto == true
        super.start()
    }

    override suspend fun detect(bitmap: Bitmap) = DetectDocumentCoroutine(this, bitmap)()

    override suspend fun photoMade(onShown: () -> Unit) = resolveRequest(onShown)

    /** The photo-made hint for 2 s ([DelayedResetLambda]) and its animation, which runs [block] at its end. */
    suspend fun resolveRequest(block: () -> Unit) {
        val state = mutableState
        val hint = photoTakenHint()
        isUpdating = false
        state.value = state.value.copy(frameHint = hint, isInErrorState = false)
        fireEvent(ShowPhotoMadeAnimation(block))
        viewModelScope.launch { DelayedResetLambda(this@DocumentPhotoProcessor)(this) }
    }

    override suspend fun refused(error: ViewError?) {
        updateState { it.copy(error = error) }
        processStep()
    }

    /** The unreadable-photo warning in place of the auto-capture hint. */
    suspend fun processStep() {
        val state = mutableState
        val hint = unreadableWarning()
        state.value = state.value.copy(autoCaptureHint = hint)
    }

    /** The pages are taken again, in the error state ([UpdateStateJob]). */
    override suspend fun onRefused() {
        updateStateJob()
        super.onRefused()
    }

    suspend fun cropFrame(context: Context, bitmap: Bitmap, cropRect: Rect, quality: PhotoQualityResult) = cropAndSave(context, bitmap, cropRect, quality)

    override fun uploadCallback() = DocumentDetectionListener(this)

    override suspend fun waitFlip(onFlipped: () -> Unit) {
        val wait = viewModelScope.launch { DocFlipWaitJob(onFlipped, this@DocumentPhotoProcessor).run() }
        pendingFlip = wait
        wait.join()
        if (pendingFlip === wait) pendingFlip = null
    }

    companion object {
        /** The document detection model. */
        @JvmStatic
        fun `_init_$lambda0`(owner: DocumentPhotoProcessor): DocumentDetector = owner.detector

        /** The camera's title state. */
        @JvmStatic
        fun `_init_$lambda1`(@Suppress("UNUSED_PARAMETER") owner: DocumentPhotoProcessor) = CameraTitleHolder()

        /** The bad-photos model. */
        @JvmStatic
        fun `_init_$lambda2`(owner: DocumentPhotoProcessor): DocumentDetector? = owner.detector

        @JvmStatic
        fun `_init_$lambda3`(@Suppress("UNUSED_PARAMETER") owner: DocumentPhotoProcessor) = Channel<Unit>(Channel.CONFLATED)

        @JvmStatic
        fun `_init_$lambda4`(@Suppress("UNUSED_PARAMETER") owner: DocumentPhotoProcessor) = Channel<Unit>(Channel.CONFLATED)
    }
}
