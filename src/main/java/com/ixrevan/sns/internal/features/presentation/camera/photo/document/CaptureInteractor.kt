package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ViewError
import com.ixrevan.sns.internal.core.presentation.camera.CameraStartedEvent
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentSender
import com.ixrevan.sns.internal.features.domain.DocumentsUploader
import com.ixrevan.sns.internal.features.presentation.camera.CameraScreenState
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.ml.core.DetectionAccepted
import com.ixrevan.sns.internal.ml.docdetector.DocDetectionResult
import com.ixrevan.sns.internal.ml.docdetector.DocumentDetector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The v1 steps' name of the state's auto/manual switch. */
internal val DocumentCaptureViewState.switchState: AutoManualSwitch get() = switch

/** The switch's auto capture is on. */
internal val AutoManualSwitch.enabled: Boolean? get() = auto

/** The v1 steps' copy of the switch and the hint. */
internal fun DocumentCaptureViewState.copy(switchState: AutoManualSwitch = switch, autoCaptureHint: AutoCaptureHint? = this.autoCaptureHint) =
    copy(switch = switchState, autoCaptureHint = autoCaptureHint)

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
    // The models and the signal channels come from the lazy factories below ([DispatchFunction0]).
    @Suppress("UNCHECKED_CAST")
    val badPhotosModel: DocumentDetector? by lazy(DispatchFunction0(this, 0) as () -> DocumentDetector?)
    @Suppress("UNCHECKED_CAST")
    val autoCaptureModel: DocumentDetector by lazy(DispatchFunction0(this, 1) as () -> DocumentDetector)

    /** The screen's state, as the frame handling reads it. */
    val state: StateFlow<DocumentCaptureViewState> get() = stateFlow

    /** The models were loaded by an earlier [loadModels]. */
    var hasModels = false
    var badPhotosFlag = false
    var autoCaptureEnabled = false

    /** Auto capture is looking for the document ([photoCheckCoroutine]); off in manual mode. */
    var capturing = false

    /** An auto-captured frame is being saved ([saveFrameCoroutine]). */
    var saving = false

    /** Why the seamless recording stopped, shown for 2 s ([clearRecordingInterruption]). */
    var recordingInterruption: VideoRecordingInterrupted? = null

    /** The shutter's requests ([SendCaptureSignalCoroutine]), taken one by one ([capture]). */
    @Suppress("UNCHECKED_CAST")
    val captureSignal: Channel<Unit> by lazy(DispatchFunction0(this, 2) as () -> Channel<Unit>)

    /** A side's photo is saved ([SendPendingSignalCoroutine], [saveFrameCoroutine]): the capture goes on ([pickerStep]). */
    @Suppress("UNCHECKED_CAST")
    val pendingSignal: Channel<Unit> by lazy(DispatchFunction0(this, 3) as () -> Channel<Unit>)

    override fun startSignalLoops() {
        viewModelScope.launch { for (signal in captureSignal) startCapture() }
        viewModelScope.launch { for (signal in pendingSignal) pickerStep() }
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

    override suspend fun setUpSwitch() = presenterStep()

    /** The switch with its texts, shown when auto capture is offered; auto capture starts when picked. */
    suspend fun presenterStep() {
        val switch = switchFor(currentState().switch.visible)
        updateState { it.copy(switch = switch) }
        if (switch.auto == true) photoCheckCoroutine() else setAutoCaptureCoroutine(isAutoCaptureAvailable)
    }

    /** The state once the switch has its texts ([presenterStep]). */
    suspend fun awaitPhotoState(): DocumentCaptureViewState = stateFlow.first { it.switch.autoText != null }

    /** The hint of a frame of [check] as auto capture starts ([photoCheckCoroutine]). */
    suspend fun applyDetection(check: CheckDetectionResult, loading: Boolean): AutoCaptureHint = checkDetection(check, loading)

    /** The user picked auto capture ([photoCheckCoroutine]) or the shutter ([setAutoCaptureCoroutine]). */
    override fun setAutoCapture(enabled: Boolean) {
        super.setAutoCapture(enabled)
        viewModelScope.launch { if (enabled) photoCheckCoroutine() else setAutoCaptureCoroutine(isAutoCaptureAvailable) }
    }

    override suspend fun showSide() = refreshState()

    /** The current side's title over the preview. */
    suspend fun refreshState() {
        val title = sideTitle() ?: return
        showTitle(title)
    }

    /** The shutter: its picture goes to the context's cache ([captureSignal]). */
    override fun takePicture(context: Context) {
        viewModelScope.launch { loadContext(context) }
    }

    suspend fun loadContext(context: Context) {
        picturesDir = context.cacheDir
        SendCaptureSignalCoroutine(this)()
    }

    override fun cameraStarted(context: Context) {
        viewModelScope.launch { resolveCameraContext(context) }
    }

    /** Once the screen's data are there, the seamless recording starts in the context's cache. */
    suspend fun resolveCameraContext(context: Context) {
        getData()
        startRecording(context.cacheDir)
    }

    /** After a side's photo is saved: the flip and the next side, or the upload after the last side. */
    suspend fun pickerStep() = goOn()

    override suspend fun checkFrame(context: Context, bitmap: Bitmap, rect: Rect) = prepareBitmap(context, bitmap, rect)

    /** One frame's checks, timed: where the document is, the photo's quality, the hint, auto capture. */
    suspend fun prepareBitmap(context: Context, bitmap: Bitmap, rect: Rect): FrameResult {
        val auto = capturing && currentState().switch.auto == true
        val start = SystemClock.elapsedRealtime()
        val width = bitmap.width
        val height = bitmap.height
        val check = DocumentFrameRules.check(detectBitmap(bitmap, false), rect)
        frameQuality = processBitmap(check, bitmap, null, auto)
        val result = decide(check, frameQuality, auto)
        if (auto) checkDetection(check, result == PhotoCheck.WAITING)
        Logger2.d("DocCapture", "frame ${width}x$height checked in ${since(start)} ms: $check, $result")
        if (!checkPhoto(check, result)) return FrameResult.RELEASED
        processBitmap(context, bitmap)
        return FrameResult.TAKEN
    }

    /** Where the document lies in [bitmap], timed. */
    suspend fun detectBitmap(bitmap: Bitmap, forCapture: Boolean): DocDetectionResult {
        val start = SystemClock.elapsedRealtime()
        return detectDocument(bitmap, forCapture).also { Logger2.d("DocCapture", "document detected in ${since(start)} ms: $it") }
    }

    /** The photo quality of a frame whose document lies in the visible frame ([BadPhotosDetectJob]). */
    suspend fun processBitmap(check: CheckDetectionResult?, bitmap: Bitmap, detection: DocDetectionResult?, auto: Boolean?): PhotoQualityResult? =
        qualityOf(bitmap, check, auto == true).also { if (detection != null) Logger2.d("DocCapture", "quality of $detection: $it") }

    /** The hint of a frame of [check] ([loading]: good frames are being gathered), shown in auto mode. */
    suspend fun checkDetection(check: CheckDetectionResult?, loading: Boolean): AutoCaptureHint {
        val hint = hintFor(check, loading)
        updateState { it.copy(autoCaptureHint = hint) }
        return hint
    }

    /** True when auto capture takes the frame of [check] ([result]). */
    suspend fun checkPhoto(check: CheckDetectionResult?, result: PhotoCheck): Boolean {
        val taken = takes(result)
        if (taken) Logger2.d("DocCapture", "auto capture takes the frame: $check")
        return taken
    }

    /** The frame auto capture took is saved as the side's photo ([saveFrameCoroutine]). */
    suspend fun processBitmap(context: Context, bitmap: Bitmap) = saveFrame(context, bitmap)

    /** A picture of the current side by the shutter. */
    suspend fun capture() = shoot()

    override suspend fun onPhotoSaved() = SendPendingSignalCoroutine(this)()

    override suspend fun saveCaptured(context: Context, frame: AutoCapturedFrame, cropRect: Rect) {
        saving = true
        saveFrameCoroutine(context, frame, cropRect, pendingSignal)
    }

    override suspend fun photoMade(onShown: () -> Unit) = executeBlock(onShown)

    /** The photo-made hint and animation; [block] runs when the animation ends (it takes the hint away). */
    suspend fun executeBlock(block: () -> Unit) {
        val scope = stateFlow
        val hint = photoTakenHint()
        scope.value = scope.value.copy(frameHint = hint)
        fireEvent(ShowPhotoMadeAnimation(block))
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

    override suspend fun refused(error: ViewError?) {
        updateState { it.copy(error = error) }
        updateHintState()
    }

    /** The unreadable-photo warning in place of the auto-capture hint. */
    suspend fun updateHintState() {
        val state = stateFlow
        val hint = unreadableWarning()
        state.value = state.value.copy(autoCaptureHint = hint)
    }

    override suspend fun onRefused() = ResetCaptureCoroutine(this)()

    /** The pages are taken again from the first side. */
    suspend fun resetCapture() = resetPages()

    override fun onRecordingInterrupted(error: Throwable) {
        recordingInterruption = VideoRecordingInterrupted(error.message.orEmpty())
        viewModelScope.launch { clearRecordingInterruption() }
    }

    override suspend fun scoreQuality(bitmap: Bitmap) = BadPhotosDetectJob(this, bitmap).run()

    /** While the pages upload the camera state stays as it is. */
    @JvmField var stateLocked = false

    override suspend fun upload() {
        checkDocument()
    }

    /** Uploads the pages ([stateLocked] meanwhile); false when the server could not read them. */
    suspend fun checkDocument(): Boolean {
        stateLocked = true
        try {
            super.upload()
        } finally {
            stateLocked = false
        }
        return currentState().autoCaptureHint == null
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

    companion object {
        /** The bad-photos model. */
        @JvmStatic
        fun createFirstLazyValue(owner: CaptureInteractor): DocumentDetector? = owner.detector

        /** The auto-capture (document detection) model. */
        @JvmStatic
        fun createSecondLazyValue(owner: CaptureInteractor): DocumentDetector = owner.detector

        @JvmStatic
        fun createThirdLazyValue(@Suppress("UNUSED_PARAMETER") owner: CaptureInteractor) = Channel<Unit>(Channel.CONFLATED)

        @JvmStatic
        fun createFourthLazyValue(@Suppress("UNUSED_PARAMETER") owner: CaptureInteractor) = Channel<Unit>(Channel.CONFLATED)
    }
}
