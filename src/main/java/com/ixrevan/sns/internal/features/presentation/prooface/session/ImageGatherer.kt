/*
 * Runs the image-gathering phase of a liveness session. Camera frames come in through onFrame and
 * are converted into a shared bitmap, then passed to the face detector. Each detection result sets
 * the view state, and segment results go to the SegmentSender, spaced at least 200 ms apart.
 * gatherImages drives the phase: it routes server events, arms a 20-second watchdog on face
 * results and starts the detector. It then waits for full progress, for the sender's output to
 * reach maxSegments and for the server's completion, and finally stops the detector and frees the
 * bitmap. The exposed state combines the view state, the last server answer, the completion marker
 * and the sender's segment state.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.common.BitmapCopier
import com.ixrevan.sns.internal.core.common.BitmapHolder
import com.ixrevan.sns.internal.core.common.ImageConverter
import com.ixrevan.sns.internal.core.common.collectWhileActive
import com.ixrevan.sns.internal.core.domain.facedetector.BlurredResult
import com.ixrevan.sns.internal.core.domain.facedetector.DarkResult
import com.ixrevan.sns.internal.core.domain.facedetector.DetectionResult
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.core.domain.facedetector.NoFaceResult
import com.ixrevan.sns.internal.core.domain.facedetector.SegmentResult
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.network.prooface.FaceResult
import com.ixrevan.sns.internal.features.data.network.prooface.OnCompleted
import com.ixrevan.sns.internal.features.data.network.prooface.OnProgress
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.presentation.prooface.ProofaceErrorHandler
import com.ixrevan.sns.internal.features.presentation.prooface.utils.DebugLog
import com.ixrevan.sns.internal.features.presentation.prooface.utils.FrameAnalyzer
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ImageGatherer(
    private val scope: CoroutineScope,
    private val frameAnalyzer: FrameAnalyzer,
    private val faceDetector: FaceDetector,
    private val faceTracker: SegmentSender,
    private val logger: Logger,
    private val errorHandler: ProofaceErrorHandler,
    private val resultFlow: Flow<@JvmSuppressWildcards LivenessRepositoryResult?>,
) : LivenessSession {

    companion object {
        /**
         * The longest wait allowed for the first face result, or between two of them, before
         * gathering fails through TimeoutErrorHandler.
         */
        private val TIMEOUT_SECONDS = 20.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Detector verdict for the latest frame; it stays NoFace until the first detection comes back.
     */
    private val viewState = MutableStateFlow<State>(NoFace)
    /**
     * A small mirrored copy of the last segment frame, made once progress reaches 1 and sent in
     * Completed; it is null if copying failed.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * A single bitmap reused for every frame conversion through createBitmap; it is recycled under
     * its own lock when gathering ends.
     */
    private val bitmapHolder = BitmapHolder(Bitmap.Config.ARGB_8888)
    private val overlayProgressFlow = MutableStateFlow(Progress(0f))

    /**
     * The last server answer mapped to AnswerType; it stays Ignored until an OnProgress answer
     * arrives.
     */
    private val boundedContinuationFlow = MutableStateFlow(AnswerType.Ignored)
    /**
     * Null while gathering; it is set to Completed with the preview once every segment has been
     * gathered.
     */
    private val segmentMonitor = MutableStateFlow<Completed?>(null)
    /**
     * Set to Unit on OnCompleted; gatherImages waits for it to become non-null, and because it
     * holds its value, an early completion is not missed.
     */
    private val completionFlow = MutableStateFlow<Unit?>(null)
    /**
     * Has no replay or buffer, so handleResult suspends until the collector takes each event, and
     * events emitted while nothing collects are dropped.
     */
    private val eventSink = MutableSharedFlow<LivenessRepositoryResult?>()

    /**
     * stateIn starts eagerly with InProgress(NoFace, Ignored), so state has a value before all
     * four sources have emitted.
     */
    private val mergedState = combine(
        listOf(
            viewState,
            boundedContinuationFlow,
            segmentMonitor,
            faceTracker.segmentState
        ),
        ResultCombiner::combine
    ).stateIn(scope, SharingStarted.Eagerly, InProgress(NoFace, AnswerType.Ignored))

    override val state: Flow<State>
        get() = mergedState

    /** The share of the segments sent so far, for the screen's progress bar. */
    val progress: StateFlow<Progress>
        get() = overlayProgressFlow

    /**
     * Suspends for the whole phase and returns only after the detector has stopped and the
     * watchdog has been cancelled.
     */
    @OptIn(FlowPreview::class)
    suspend fun gatherImages() {
        DebugLog.log("ImageGathering phase: started")

        // Hooks PermissionItem to eventSink in scope before detection starts, so answers and the
        // completion event are seen from the beginning.
        eventSink.collectWhileActive(
            scope,
            PermissionItem(this@ImageGatherer)
        )

        coroutineScope {
            // Gathering fails with CameraInitTimeoutException when no answer of the server comes for
            // TIMEOUT_SECONDS. Other cancellations end the watch quietly and any other error is rethrown.
            val watchdog = launch {
                resultFlow
                    .filterIsInstance<FaceResult>()
                    .timeout(TIMEOUT_SECONDS)
                    .catch {
                        when (it) {
                            is TimeoutCancellationException -> TimeoutErrorHandler(it)
                            else -> if (it !is CancellationException) {
                                throw it
                            }
                        }
                    }
                    .collect()
            }

            // Started only after the watchdog is armed, so frames are analyzed while the
            // face-result timeout is already running.
            faceDetector.start()

            // Wait until every segment has been gathered.
            overlayProgressFlow.first { it.progress == 1f }

            // Completed is published here, so the merged state switches while the sender finishes
            // its output and the server answers.
            segmentMonitor.emit(Completed(previewBitmap, false))
            // The two waits run in order: the sender's output count must reach maxSegments, and
            // then the server's OnCompleted must arrive.
            faceTracker.segmentOutput.first { it >= faceTracker.maxSegments }
            completionFlow.filterNotNull().first()

            // The detector is stopped before the shared bitmap is recycled, so no later detection
            // is started on a bitmap that is being freed.
            faceDetector.stop()

            synchronized(bitmapHolder) {
                bitmapHolder.bitmap?.recycle()
                bitmapHolder.bitmap = null
            }
            // coroutineScope waits for its children, so gatherImages cannot return until the
            // watchdog is cancelled.
            watchdog.cancel()
        }

        DebugLog.log("ImageGathering phase: finished")
    }

    /**
     * Takes the server's answers while gathering: the last answer goes with the frames, the
     * session's completion lets [gatherImages] end.
     */
    private class PermissionItem(private val gatherer: ImageGatherer) : suspend (LivenessRepositoryResult?) -> Unit {
        /**
         * An OnProgress with a null payload or answer keeps the previous answer, and an answer
         * that matches no AnswerType.value becomes Error.
         */
        override suspend fun invoke(result: LivenessRepositoryResult?) {
            when (result) {
                is OnProgress -> result.payload?.answer?.let { answer ->
                    gatherer.boundedContinuationFlow.value = AnswerType.values().find { it.value == answer } ?: AnswerType.Error
                }
                is OnCompleted -> gatherer.completionFlow.value = Unit
                else -> {}
            }
        }
    }

    /**
     * Suspends until the gathering collector has taken the event.
     */
    override suspend fun handleResult(event: LivenessRepositoryResult) {
        eventSink.emit(event)
    }

    /**
     * The analyzer's done callback is passed through to detection, so it runs only after the
     * result is handled. Every frame reports true.
     */
    override fun onFrame(imageProxy: ImageProxy, faceRect: RectF, scale: Float): Boolean {
        frameAnalyzer.analyze(imageProxy) { done: () -> Unit ->
            convertAndDetect(imageProxy, this, faceRect, done)
        }
        return true
    }

    /**
     * Detection is launched on the detector's own scope and context, so this returns before
     * detection ends. A failed conversion is rethrown as IllegalStateException, and in that case
     * continuation is never called.
     */
    private fun convertAndDetect(imageProxy: ImageProxy, self: ImageGatherer, faceRect: RectF, continuation: () -> Unit) {
        val bitmapResult = ImageConverter.convert(imageProxy) { width: Int, height: Int ->
            createBitmap(self, width, height)
        }
        val bitmapThrown = bitmapResult.exceptionOrNull()
        if (bitmapThrown == null) {
            val bitmap = bitmapResult.getOrThrow()
            val detector = self.faceDetector
            detector.scope.launch(detector.context) {
                detector.detect(bitmap, faceRect) { detectionResult: DetectionResult ->
                    handleDetectionResult(self, continuation, detectionResult)
                }
            }
        } else {
            throw IllegalStateException("Failed to convert imageProxy to bitmap", bitmapThrown)
        }
    }

    private fun createBitmap(self: ImageGatherer, width: Int, height: Int): Bitmap {
        return self.bitmapHolder.create(width, height)
    }

    private fun handleDetectionResult(
        self: ImageGatherer,
        continuation: () -> Unit,
        detectionResult: DetectionResult,
    ) {
        // Any error while setting state or passing a bitmap on goes to errorHandler, and
        // continuation is called whether or not one occurred.
        try {
            when (detectionResult) {
                is NoFaceResult ->
                    self.viewState.value = NoFace

                is DarkResult ->
                    self.viewState.value = Dark

                is BlurredResult ->
                    self.viewState.value = Blurred

                is SegmentResult ->
                    self.viewState.value = Processing
            }

            if (detectionResult is SegmentResult) {
                self.processSegment(detectionResult)
            } else {
                // A non-segment result's bitmap is offered to the sender and recycled here if the
                // sender refuses it.
                if (!self.faceTracker.enqueueSegment(detectionResult.bitmap)) {
                    detectionResult.bitmap.recycle()
                }
            }
        } catch (t: Throwable) {
            self.errorHandler.report(t)
        }

        continuation()
    }

    /**
     * Picks one outcome. LimitReached comes once cooldownCount has hit maxSegments, and
     * NetworkEventMarker comes inside the 200 ms gap. Otherwise the segment is queued and Progress
     * is returned. For example, with maxSegments 5, the third accepted segment gives Progress(3/5
     * = 0.6).
     */
    fun processSegment(detectionResult: SegmentResult) {
        val currentTime = System.currentTimeMillis()
        val segmentResult: SendSegment = if (faceTracker.cooldownCount >= faceTracker.maxSegments) {
            LimitReached
        } else if (currentTime < faceTracker.lastSentTime) {
            NetworkEventMarker
        } else {
            DebugLog.log("SegmentSender: face segment enqueued")
            val bitmap = detectionResult.bitmap
            val size = detectionResult.size
            DebugLog.log("SegmentSender: enqueueSegment")
            faceTracker.scope.launch {
                faceTracker.emitSegmentInput(bitmap, size, "OK", false)
            }
            val nextCount = faceTracker.cooldownCount + 1
            faceTracker.cooldownCount = nextCount
            // Segments are sent at most once every 200 ms.
            faceTracker.lastSentTime = currentTime + 200L
            // True is emitted just once, when the count first reaches maxSegments, because
            // counting stops there; nextCount > 0 rules out a maxSegments of 0.
            if (nextCount == faceTracker.maxSegments && nextCount > 0) {
                faceTracker.scope.launch {
                    faceTracker.emitTrueFlag()
                }
            }
            // When the count equals maxSegments this is exactly 1f, which matches the check in
            // gatherImages.
            Progress(faceTracker.cooldownCount.toFloat() / faceTracker.maxSegments)
        }

        DebugLog.log("ImageGathering phase: sendSegmentResult: $segmentResult")

        when (segmentResult) {
            is Progress -> {
                if (segmentResult.progress == 1f) {
                    val src = detectionResult.bitmap
                    // The preview is scaled to 20% and flipped horizontally; if creating or
                    // copying it fails, the error is logged and previewBitmap is left null.
                    previewBitmap = try {
                        val matrix = Matrix().apply {
                            setScale(0.2f, 0.2f)
                            postScale(-1f, 1f)
                        }
                        BitmapCopier.copy(
                            Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
                        )
                    } catch (t: Throwable) {
                        logger.report(t)
                        null
                    }
                }
                // The emit is launched in scope because this method does not suspend; gatherImages
                // waits for the value 1f.
                scope.launch {
                    overlayProgressFlow.emit(segmentResult)
                }
            }

            else -> {}
        }
    }
}
