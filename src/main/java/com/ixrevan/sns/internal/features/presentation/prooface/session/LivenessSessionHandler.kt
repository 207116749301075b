package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.common.Clock
import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector
import com.ixrevan.sns.internal.features.data.model.prooface.CalibrationResult
import com.ixrevan.sns.internal.features.data.model.prooface.SegmentSettings
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepositoryImpl
import com.ixrevan.sns.internal.features.data.network.prooface.SegmentEncoder
import com.ixrevan.sns.internal.features.presentation.prooface.ProofaceErrorHandler
import com.ixrevan.sns.internal.features.presentation.prooface.utils.DebugLog
import com.ixrevan.sns.internal.features.presentation.prooface.utils.FrameAnalyzer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Runs a liveness session over the socket of [repository]: init (the server's session key and
 * fragment count), calibration of the camera's exposure, gathering of face segments, then the
 * server's result. The camera's frames go to [onFrame]; [state] gives the phases' states and the
 * session's end ([CompletedSessionState] or [ErrorSessionState]), [progress] the share of the
 * segments sent. [executeSessionSteps] may run again after a session ended (a retry): it starts a
 * new session on a new socket.
 */
class LivenessSessionHandler internal constructor(
    @JvmField internal val repository: Liveness3dFaceRepositoryImpl,
    private val dependencies: SessionDependencies,
    private val integrity: DeviceIntegrityCollector?,
    private val idDocSetType: String,
) {
    /** The session's own work (segment sending, detection), ended with the session; each run has its own. */
    private var scope: CoroutineScope = newScope()
    @JvmField val messageBus = SessionStateHolder()
    @JvmField val pipeline: CompositeFaceDetector = dependencies.faceDetectorDependencies.faceDetector
    private val phases = MutableStateFlow<LivenessSession?>(null)
    val phase: LivenessSession get() = phases.value ?: NoOpLivenessSession()

    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    val state: Flow<SessionState> = merge(
        phases.transformLatest(SessionStateCollector()),
        (messageBus.state as MutableStateFlow<SessionState?>).filterNotNull(),
    )

    /** The share of the segments sent in the gathering phase, 0 before it. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val progress: Flow<Float> = phases.flatMapLatest { phase ->
        (phase as? ImageGatherer)?.progress?.map { it.progress } ?: flowOf(0f)
    }

    fun onFrame(image: ImageProxy, rect: RectF, scale: Float): Boolean = phase.onFrame(image, rect, scale)

    private fun newScope() = dependencies.scope + SupervisorJob(dependencies.scope.coroutineContext[Job])

    /** Runs the session to its end; the socket is closed then. */
    suspend fun executeSessionSteps(): SessionOutcome = coroutineScope {
        if (!scope.isActive) scope = newScope()
        messageBus.state.value = null
        phases.value = null
        val results = launch(start = CoroutineStart.UNDISPATCHED) {
            repository.results.collect { LivenessResultProcessor(this@LivenessSessionHandler, it).process() }
        }
        val steps = launch {
            try {
                val params = awaitSuccess(this@LivenessSessionHandler)?.params
                    ?: throw IllegalStateException("Liveness session was not started")
                gatherImages(params, calibrate(params))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                messageBus.state.value = ErrorSessionState(t)
            }
        }
        val outcome = AwaitTerminalStateReference(messageBus).invoke()
        DebugLog.log("LivenessSessionHandler: finished: $outcome")
        dependencies.reporter.report(outcome)
        steps.cancel()
        @Suppress("UNCHECKED_CAST")
        (DisconnectAction(this@LivenessSessionHandler, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        results.cancel()
        scope.cancel()
        outcome
    }

    suspend fun startSession(session: LivenessSession) {
        phases.emit(session)
    }

    /** Connects the socket and waits for the session's start. */
    suspend fun initSession(): Any = coroutineScope {
        val initializer = SessionInitializer()
        startSession(initializer)
        val result = async(start = CoroutineStart.UNDISPATCHED) { initializer.initSession() }
        repository.connect(idDocSetType)
        result.await()
    }

    suspend fun calibrate(params: SessionParams): CalibrationResult {
        val controller = CalibrationController(scope, params, dependencies.stateFlow, BitmapConverter(), DetectFaceContinuation(pipeline))
        startSession(controller)
        return controller.runCalibration()
    }

    /** Sends face segments until the server completes the session; the first carries the device's integrity data and the calibration. */
    suspend fun gatherImages(params: SessionParams, calibration: CalibrationResult) {
        val sender = SegmentSender(scope, SystemClock, repository, SegmentDependencies(SegmentEncoder()), SegmentSettings(), params.requiredFragments)
        sender.lastMeta = SegmentMeta(
            integrity?.collectDeviceFingerprint().orEmpty() +
                ("calibration" to Json.encodeToJsonElement(calibration)) + ("sessionKey" to params.sessionKey)
        )
        val gatherer = ImageGatherer(scope, FrameAnalyzer(), pipeline, sender, DebugLog, ProofaceErrorHandler, repository.results)
        startSession(gatherer)
        gatherer.gatherImages()
    }

    private object SystemClock : Clock {
        override val currentTimeMillis: Long get() = System.currentTimeMillis()
    }

    companion object {
        /** The session's params once the server started it, null when init failed. */
        @JvmStatic
        suspend fun awaitSuccess(handler: LivenessSessionHandler): SuccessResult? = handler.initSession() as? SuccessResult
    }
}
