/*
 * Runs one deferred task, chosen by an integer tag, with three untyped slots that each branch of
 * run() casts to the types it needs. The secondary constructors fill those slots in a fixed order
 * for particular tasks. Most branches forward to a callback or static helper, but some hold real
 * logic: configuring a video encoder session for a new SurfaceRequest, resetting a codec encoder
 * and resuming its pending state, releasing an AudioTrack under a shared counter, and rebuilding a
 * playback period queue. Each run() call executes exactly one branch; a tag outside 0–28 falls
 * into the final else branch.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.window.SurfaceSyncGroup

import androidx.camera.core.ImageProcessor
import androidx.camera.core.Logger
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk

import app.bridge.TaggedHolder
import app.parcel.model.FutureAdapter

import audio.AudioInput
import audio.RecordingConfigCallback
import audio.StreamOwner
import audiocompat.RecordCallbackCompat
import audiosink.AudioSinkCore
import callbacks.IndexedCallback
import camera.TransactionFactory
import capture.CaptureRequestTag
import captureresult.WrappedCaptureResult
import checks.Conditions
import checks.ResultChecks
import collect.FrozenList
import collect.ListBuilder
import common.EncodeConfigBuilder
import common.ReleaseEvent
import completion.CompletionSignal
import concurrent.ResultCompleter
import dispatch.NotifyTask
import encoder.CallbackDispatcher
import encoder.CodecEncoder
import encoder.DataSpace
import encoder.EncodeError
import encoder.EncoderEventTask
import encoder.EncoderEvents
import encoder.EncoderState
import encoder.ObserverRegistry
import encoder.SurfaceInput
import encoder.VideoEncodeConfig
import encoderconfig.DefaultConfigSupplier
import encoderconfig.EncoderConfigs
import encoderconfig.ProfileConfigSupplier
import handlers.SharedCallback
import http.ExecutorCall
import http.HttpCallback
import http.HttpResponse
import playback.PlayerImpl
import playback.QueueUpdateTask
import playback.SourceEventTask
import player.TimelinePeriod
import preview.SurfaceViewPreview
import quirks.VideoQuirks
import recording.AudioRecordingListener
import recording.EncoderSession
import recording.EncoderSessionState
import recording.MediaSpecData
import recording.RecorderOperation
import recording.SessionFutureResolver
import recording.SurfaceUpdateCallback
import recording.VideoRecorder
import resolvers.IndexedHandler
import source.LoadData
import source.PeriodId
import surfacesync.SyncCompleteTask
import syncgroup.SyncGroups
import tasks.IndexedRunnable
import toolbar.ActionModeHost
import toolbar.FloatingModeCallback
import toolbar.ModeRequest
import toolbar.ModeSession
import tracking.PeriodQueueTracker

import com.ixrevan.idensic.mobile.sdk.plugin.MethodCallHandler
import com.ixrevan.idensic.mobile.sdk.plugin.`MethodCallHandler$buildSdk$stateHandler$1`
import com.ixrevan.idensic.mobile.sdk.plugin.bridge.SNSPluginRemoteMethodBridge
import com.ixrevan.sns.core.data.model.SNSSDKState

import io.intercom.android.sdk.overlay.OverlayPresenter
import io.sentry.ndk.NativeScope

import java.io.IOException
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several small deferred tasks; [taskId] selects the task and
 * [target], [argument] and [extra] carry its inputs.
 */
class MediaTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val taskId: Int
) : Runnable {

    /**
     * Always selects task 13, so run() reports an EncodeError built from message and throwable to
     * events; ignoredCode takes no part in the result.
     */
    constructor(events: EncoderEvents?, ignoredCode: Int, message: String?, throwable: Throwable?) :
        this(events, message, throwable, 13)

    /**
     * Keeps the callback as target, the tag as argument and the result as extra, so tag 0 or 1
     * makes run() deliver a completed or failed capture; captureIds is not stored.
     */
    constructor(
        callback: CameraCaptureCallback?,
        captureIds: CaptureIds?,
        tag: CaptureRequestTag?,
        result: Any?,
        taskId: Int
    ) : this(callback, tag, result, taskId)

    override fun run() {
        when (taskId) {
            // The callback receives the configuration id that CaptureIds derives from the request
            // tag, not the tag itself.
            0 -> {
                // CameraCaptureCallback.onCaptureCompleted
                (target as CameraCaptureCallback).onCaptureCompleted(
                    CaptureIds.configIdOf(argument as CaptureRequestTag?),
                    extra as WrappedCaptureResult?,
                )
            }

            1 -> {
                // CameraCaptureCallback.onCaptureFailed
                (target as CameraCaptureCallback).onCaptureFailed(
                    CaptureIds.configIdOf(argument as CaptureRequestTag?),
                    extra as CameraCaptureFailure?
                )
            }

            // Adds the window's root surface to a new sync group, runs the callback while the
            // group is open, then attaches an on-draw transaction.
            2 -> {
                val context = target as TaggedHolder
                val view = argument as SurfaceView
                val callback = extra as IndexedRunnable

                val surfaceControl = view.rootSurfaceControl

                // With no root SurfaceControl nothing happens at all: no group is created and the
                // callback never runs.
                if (surfaceControl != null) {
                    val group: SurfaceSyncGroup = SyncGroups.newGroup()
                    // The group is stored on the holder before anything is added, so the holder
                    // can reach it while the callback runs.
                    context.target = group

                    val added = group.add(surfaceControl, SyncCompleteTask(0))
                    // A failed add throws here, before the callback runs.
                    ResultChecks.checkTrue(added)

                    // Runs only after the surface has joined the group, so changes it makes belong
                    // to that sync.
                    callback.run()

                    CompositeFaceDetector.applyOnDraw(surfaceControl, TransactionFactory.create())
                }
            }

            // Starts a floating action mode on the host's view and records it.
            3 -> {
                val host = target as ActionModeHost
                // 1 requests a floating action mode
                val mode = host.view.startActionMode(
                    FloatingModeCallback(argument as ModeRequest?),
                    1
                )
                // The result is stored even when it is null, which replaces any earlier mode
                // reference.
                host.activeMode = mode
                // When no mode could be started, the session is closed at once instead of being
                // left open.
                if (mode == null) {
                    (extra as ModeSession).close()
                }
            }

            // Rebuilds the tracker's period queue from the builder and recomputes the current
            // period only if none is known.
            4 -> {
                val foldersSequence = argument as ListBuilder
                val joinResult = extra as PeriodId?

                val state = (target as QueueUpdateTask).analytics
                val folders = foldersSequence.build()
                val tracker = state.queueTracker
                val player = state.player
                Objects.requireNonNull(player)
                Objects.requireNonNull(tracker)

                // The tracker keeps a frozen copy, so later changes to the builder do not reach
                // the queue.
                tracker.queue = FrozenList.copyOf(folders)

                // On an empty queue the playing and reading periods keep their old values. For a
                // queue [p1, p2] with joinResult p2, playing becomes p1 and reading becomes p2.
                if (folders.isNotEmpty()) {
                    tracker.playingPeriod = folders[0] as PeriodId?
                    Objects.requireNonNull(joinResult)
                    tracker.readingPeriod = joinResult
                }

                // An existing current period is kept; only a null one is looked up from the
                // player, queue, playing period and period.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FrozenList?,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as TimelinePeriod?
                    )
                }
                // Runs in every case, including when the queue is empty.
                tracker.updateTimelines((player as PlayerImpl).currentTimeline())
            }

            // Passes the pair's first and second values and the load data to the source list's
            // event listener, in that order.
            5 -> {
                val pair = argument as Pair<Int?, PeriodId?>
                val joinResult = extra as LoadData?

                val state = (target as SourceEventTask).sourceList
                state.eventListener.onLoadData(pair.first, pair.second, joinResult)
            }

            6 -> {
                // Releases the track and shuts the shared release executor down once nothing is pending.
                val audioTrack = target as AudioTrack
                val handler = argument as Handler
                val event = extra as ReleaseEvent?

                try {
                    // Flush comes before release, so queued audio is dropped rather than played.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The event is posted only while the handler's looper thread is alive, because
                    // a post to a dead looper would never run.
                    if (handler.looper.thread.isAlive) {
                        handler.post(IndexedRunnable(23, event))
                    }

                    // The decrement runs under the shared lock inside finally, so a throwing flush
                    // or release still counts as finished. With two releases pending, the first
                    // leaves 1 and the second reaches 0 and shuts the executor down.
                    synchronized(AudioSinkCore.releaseLock) {
                        AudioSinkCore.pendingReleaseCount--
                        if (AudioSinkCore.pendingReleaseCount == 0) {
                            AudioSinkCore.releaseExecutor!!.shutdown()
                            // After shutdown the static field is cleared, so it no longer refers
                            // to the stopped executor.
                            AudioSinkCore.releaseExecutor = null
                        }
                    }
                }
            }

            // Delivers an HTTP response to the listener through the wrapping call held by the
            // holder.
            7 -> {
                val holder = target as IndexedCallback
                val listener = argument as HttpCallback
                val response = extra as HttpResponse?

                val call = holder.subject as ExecutorCall
                // A call canceled after the response arrived still reports failure with
                // IOException("Canceled"), and the response is dropped.
                if (call.delegate.isCanceled()) {
                    listener.onFailure(call, IOException("Canceled"))
                } else {
                    listener.onResponse(call, response)
                }
            }

            // Forwards a failure to the listener with the holder's call and the throwable
            // unchanged.
            8 -> {
                val holder = target as IndexedCallback
                val listener = argument as HttpCallback
                val throwable = extra as Throwable?
                listener.onFailure(holder.subject as ExecutorCall?, throwable)
            }

            // Handles a new SurfaceRequest for the recorder by replacing its encoder session
            // unless the current one can be kept.
            9 -> {
                val request = argument as SurfaceRequest
                val surfaceRequest = extra as Timebase
                val operation = target as RecorderOperation

                // A request that is already serviced is never configured; it falls through to the
                // warning below.
                if (!request.isServiced) {
                    val currentSession = (operation.recorder as VideoRecorder).encoderSession
                    // A session that is being set up or already set up for this same request is kept.
                    val keepCurrentSession = when (currentSession.state.ordinal) {
                        // Sessions whose state ordinal is 0, 2 or 4 are always replaced. Ordinals
                        // 1 and 3 are kept only when they hold this very request, compared by
                        // identity, and any other ordinal throws.
                        0, 2, 4 -> false
                        1, 3 -> currentSession.surfaceRequest === request
                        else -> throw IllegalStateException("State ${currentSession.state} is not handled")
                    }

                    // A new session shares the recorder's encoder factory and both of its
                    // executors.
                    if (!keepCurrentSession) {
                        val recorder = operation.recorder as VideoRecorder
                        val videoEncoderSession = EncoderSession(
                            recorder.encoderFactory,
                            recorder.sequentialExecutor,
                            recorder.executor
                        )

                        // The recorder's current media spec and the request's dynamic range decide
                        // the mime type and any profile.
                        val recorderSpec =
                            VideoRecorder.currentValue((operation.recorder as VideoRecorder).mediaSpec) as MediaSpecData
                        val dynamicRange = request.dynamicRange
                        val qualitySpec = EncoderConfigs.resolveMimeProfile(
                            recorderSpec, (operation.recorder as VideoRecorder).videoCapabilities, dynamicRange
                        )

                        val mediaSpec = recorderSpec.videoSpec
                        val resolution = request.resolution
                        val expectedFrameRate = request.expectedFrameRate

                        val profile = qualitySpec.profile
                        // A resolved profile selects the profile-based supplier; without one the
                        // default supplier builds the config from the same inputs, minus the
                        // profile.
                        var config = (if (profile != null) {
                            ProfileConfigSupplier(
                                qualitySpec.mimeType,
                                surfaceRequest,
                                mediaSpec,
                                resolution,
                                profile,
                                dynamicRange,
                                expectedFrameRate
                            ).get()
                        } else {
                            DefaultConfigSupplier(
                                qualitySpec.mimeType,
                                surfaceRequest,
                                mediaSpec,
                                resolution,
                                dynamicRange,
                                expectedFrameRate
                            ).get()
                        }) as VideoEncodeConfig

                        val dataSpaceQuirkEnabled = (operation.recorder as VideoRecorder).dataSpaceQuirkEnabled
                        // The data space is replaced only while it is unset, the recorder enables
                        // the quirk, and the device has the quirk. In all other cases the config
                        // is used as built.
                        if (config.dataSpace == DataSpace.UNSET) {
                            val quirk = VideoQuirks.all.get(MediaCodecDefaultDataSpaceQuirk::class.java)
                            if (dataSpaceQuirkEnabled && quirk != null) {
                                val fallback = DataSpace.FALLBACK
                                val builder = EncodeConfigBuilder()
                                builder.mimeType = config.mimeType
                                builder.profile = config.profile
                                builder.inputTimebase = config.inputTimebase
                                builder.resolution = config.resolution
                                builder.colorFormat = config.colorFormat
                                // Every field is copied first and only the data space is then
                                // overridden below, so the rebuilt config differs from the
                                // original in that one field.
                                builder.dataSpace = config.dataSpace
                                builder.captureFrameRate = config.captureFrameRate
                                builder.encodeFrameRate = config.encodeFrameRate
                                builder.keyFrameInterval = config.keyFrameInterval
                                builder.bitrate = config.bitrate
                                builder.dataSpace = fallback
                                config = builder.build()
                            }
                        }

                        (operation.recorder as VideoRecorder).videoEncoderConfig = config

                        // A freshly built session is expected to be in its first state (ordinal
                        // 0); any other state yields a failed future instead of a second
                        // configuration.
                        val encoderFuture = if (videoEncoderSession.state.ordinal != 0) {
                            Futures.immediateFailedFuture<Any?>(
                                IllegalStateException("configure() shouldn't be called in ${videoEncoderSession.state}")
                            )
                        } else {
                            // The state changes and the request is recorded before any future is
                            // created, so the resolvers see an initializing session that owns this
                            // request.
                            videoEncoderSession.state = EncoderSessionState.INITIALIZING
                            videoEncoderSession.surfaceRequest = request
                            Logger.d("VideoEncoderSession", "Create VideoEncoderSession: $videoEncoderSession")

                            videoEncoderSession.readyFuture = FutureAdapter.of(SessionFutureResolver(videoEncoderSession, 0))
                            videoEncoderSession.releasedFuture = FutureAdapter.of(SessionFutureResolver(videoEncoderSession, 1))

                            // Setup of the encoder for this request and config runs through the
                            // adapter, and its result is reported through SharedCallback on the
                            // session's executor.
                            val setupFuture = FutureAdapter.of(IndexedHandler(videoEncoderSession, request, config, 1))
                            Futures.addCallback(setupFuture, SharedCallback(videoEncoderSession), videoEncoderSession.executor)

                            // The returned future does not pass cancellation back, so cancelling
                            // it leaves setup running.
                            Futures.nonCancellationPropagating(setupFuture)
                        }

                        val owner = operation.recorder as VideoRecorder
                        // The recorder points at the new session before the result callback is
                        // added, whether configuration succeeded or failed.
                        owner.encoderSession = videoEncoderSession

                        // The outcome is handled on the recorder's sequential executor, in order
                        // with the recorder's other work.
                        Futures.addCallback(
                            encoderFuture,
                            IndexedCallback(3, operation, videoEncoderSession),
                            owner.sequentialExecutor
                        )
                        // Returning here skips the warning, which is logged only for requests that
                        // were ignored.
                        return
                    }
                }

                Logger.w(
                    "Recorder",
                    "Ignore the SurfaceRequest $request isServiced: ${request.isServiced} VideoEncoderSession: " +
                        "${(operation.recorder as VideoRecorder).encoderSession} " +
                        "has been configured with a persistent in-progress recording."
                )
            }

            // Marks a surface update as completed and removes its capture callback from the
            // session config builder.
            10 -> {
                val isCompleted = target as AtomicBoolean
                val handler = argument as SessionConfig.Builder
                val runnable = extra as SurfaceUpdateCallback?
                Conditions.checkState(
                    "Surface update cancellation should only occur on main thread.",
                    Threads.isMainThread()
                )
                // The flag is set before the callback is removed, so code that checks it sees
                // completion even if removal has not yet taken effect.
                isCompleted.set(true)
                handler.removeCameraCaptureCallback(runnable)
            }

            // Registers the recording callback and its executor on the audio input.
            11 -> {
                val audioInput = target as AudioInput
                val executor = argument as Executor?
                val callback = extra as AudioRecordingListener?

                when (audioInput.state.ordinal) {
                    // Only state ordinal 0 accepts a callback; it replaces any earlier callback
                    // and executor.
                    0 -> {
                        audioInput.callbackExecutor = executor
                        audioInput.recordingCallback = callback
                    }
                    // Ordinals 1 and 2 fail with an AssertionError; any other ordinal leaves the
                    // input unchanged.
                    1, 2 -> throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                }
            }

            // Sets the data callback on the audio stream and, on API 29 and later, re-registers
            // the recording config callback with the new executor.
            12 -> {
                val dataCallback = argument as SharedCallback?
                val executor = extra as Executor?

                val owner = target as StreamOwner
                val stream = owner.stream

                // Both checks run before any field changes, so a started or released stream is
                // left untouched.
                Conditions.checkState("AudioStream can not be started when setCallback.", !stream.started.get())

                stream.checkNotReleased()

                // The executor must be non-null in all cases, including when the callback is null.
                Conditions.checkArgument("executor can't be null with non-null callback.", executor != null)
                stream.dataCallback = dataCallback
                stream.callbackExecutor = executor

                if (Build.VERSION.SDK_INT >= 29) {
                    val callback = stream.configCallback
                    if (callback != null) {
                        // Unregistering first means the reused callback is not registered twice
                        // when the executor changes.
                        RecordCallbackCompat.unregister(stream.audioRecord, callback)
                    }
                    // One config callback is created per stream and reused on later calls.
                    if (stream.configCallback == null) {
                        stream.configCallback = RecordingConfigCallback(stream)
                    }
                    // The config callback runs on the same executor as the data callback.
                    RecordCallbackCompat.register(stream.audioRecord, executor, stream.configCallback)
                }
            }

            // Wraps the text and throwable in an EncodeError and reports it through
            // events.onError.
            13 -> {
                val events = target as EncoderEvents
                val text = argument as String?
                val throwable = extra as Throwable?
                events.onError(
                    EncodeError(text, throwable)
                )
            }

            // Resets a codec encoder and then moves it to the state it was waiting for.
            14 -> {
                val pendingTasks = argument as ArrayList<*>
                val executeTask = extra as Runnable
                val session = target as CodecEncoder

                // A codec in the ERROR state is neither flushed nor stopped, but the task below
                // still runs.
                if (session.state != EncoderState.ERROR) {
                    if (pendingTasks.isNotEmpty()) {
                        Logger.d(session.tag, "encoded data and input buffers are returned")
                    }

                    // Surface input is flushed (or stopped) in place unless the device quirk forbids it.
                    if (session.input is SurfaceInput && !session.alwaysStop
                        && VideoQuirks.all.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null
                    ) {
                        if (session.preferStop) {
                            Logger.d(session.tag, "mMediaCodec.stop()")
                            session.codec.stop()
                        } else {
                            Logger.d(session.tag, "mMediaCodec.flush()")
                            session.codec.flush()
                        }
                        // Marks that the codec has already been brought back, so resetCodec is
                        // skipped below.
                        session.resetHandled = true
                    } else {
                        Logger.d(session.tag, "mMediaCodec.stop()")
                        session.codec.stop()
                    }
                }
                // Runs after the codec is flushed or stopped and before the state is read, so a
                // state change it makes decides the next step.
                executeTask.run()

                val status = session.state

                // A release requested while the reset was pending wins over any pending start.
                if (status == EncoderState.PENDING_RELEASE) {
                    session.releaseInternal()
                } else {
                    // After a flush or stop on the surface path the codec is not reset again;
                    // after a plain stop it is.
                    if (!session.resetHandled) {
                        session.resetCodec()
                    }

                    session.updateState(EncoderState.CONFIGURED)

                    // A pending start restarts the codec. PENDING_START_PAUSED starts it and then
                    // pauses it at once, so it ends up paused.
                    if (status == EncoderState.PENDING_START || status == EncoderState.PENDING_START_PAUSED) {
                        session.startInternal()
                        if (status == EncoderState.PENDING_START_PAUSED) {
                            session.pauseInternal()
                        }
                    }
                }
            }

            // Registers an observer with its executor and sends it the registry's current value
            // right away.
            15 -> {
                val observer = argument as Observable.Observer<*>
                val executor = extra as Executor
                val registry = target as ObserverRegistry

                // Registering the same observer again replaces its executor rather than adding a
                // second entry.
                registry.observers[observer] = executor
                val current = registry.current
                // The first notification runs on the observer's own executor, not on the calling
                // thread.
                executor.execute(NotifyTask(6, observer, current))
            }

            // Posts an encoder event task to the supplied executor unless the encoder has failed.
            16 -> {
                val executor = argument as Executor
                val exception = extra as EncoderEvents?
                val encoder = target as CallbackDispatcher

                // Nothing is posted once the encoder is in the ERROR state.
                if (encoder.encoder.state != EncoderState.ERROR) {
                    try {
                        // A null events object throws NullPointerException here, before anything
                        // is posted.
                        Objects.requireNonNull(exception)
                        executor.execute(EncoderEventTask(exception, 1))
                    } catch (e: RejectedExecutionException) {
                        // A rejecting executor is logged and not rethrown, so the event is
                        // dropped.
                        Logger.e(encoder.encoder.tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }

            // Passes the three slots to the static helper unchanged.
            17 -> {
                MappingRedirectableLiveData.b(
                    target as androidx.lifecycle.P_2<Any?>,
                    argument as MappingRedirectableLiveData<Any?>,
                    extra as androidx.lifecycle.P_2<Any?>
                )
            }

            // Passes the processor and both runnables to the static helper unchanged.
            18 -> {
                DefaultSurfaceProcessor.m(
                    target as DefaultSurfaceProcessor,
                    argument as Runnable?,
                    extra as Runnable?
                )
            }

            // Passes the processor, the request and the completer to the static helper unchanged.
            19 -> {
                InternalImageProcessor.b(
                    target as InternalImageProcessor,
                    argument as ImageProcessor.Request?,
                    extra as ResultCompleter?
                )
            }

            // Passes the node, the edge and the map entry to the static helper unchanged.
            20 -> {
                SurfaceProcessorNode.a(
                    target as SurfaceProcessorNode,
                    argument as SurfaceEdge?,
                    extra as Map.Entry<*, *>?
                )
            }

            // Passes the processor and both runnables to the static helper unchanged.
            21 -> {
                DualSurfaceProcessor.a(
                    target as DualSurfaceProcessor,
                    argument as Runnable?,
                    extra as Runnable?
                )
            }

            22 -> {
                val actvity = target as ViewGroup
                val targetAnimationStartBranchElem = argument as View?
                val fragmentHostOverlayView = extra as androidx.fragment.app.e_2

                // The pending view transition ends before the follow-up call on the third slot.
                actvity.endViewTransition(targetAnimationStartBranchElem)
                fragmentHostOverlayView.c.a.c(fragmentHostOverlayView)
            }

            23 -> {
                val inState = target as androidx.fragment.app.N0_2
                val outState = argument as androidx.fragment.app.N0_2
                val transitionInfo = extra as androidx.fragment.app.p_2

                val inFragment = inState.c
                val outFragment = outState.c
                val isPop = transitionInfo.o
                val transitionImpl = androidx.fragment.app.B0_2.a
                if (isPop) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }

            // Hands a new surface request to the SurfaceView preview, or invalidates it if an
            // invalidation is pending.
            24 -> {
                val uiShowableSurfaceImpl = target as SurfaceViewPreview
                val currentSurfaceRequest = argument as SurfaceRequest
                val surfaceListener = extra as IndexedHandler?

                val holderState = uiShowableSurfaceImpl.surfaceState

                // The previous request is cleared first in both branches.
                holderState.clearRequest()
                // A pending invalidation is used up by exactly one incoming request, which is
                // invalidated and not stored.
                if (holderState.invalidatePending) {
                    holderState.invalidatePending = false
                    currentSurfaceRequest.invalidate()
                } else {
                    holderState.request = currentSurfaceRequest
                    holderState.surfaceListener = surfaceListener
                    val resolution = currentSurfaceRequest.resolution
                    holderState.targetSize = resolution
                    // A stored request starts out detached; attachment happens only once a
                    // matching surface exists.
                    holderState.surfaceAttached = false

                    // When no surface can be attached yet, the holder is given the request's size,
                    // for example 1920 x 1080, so the next surface is created at that size.
                    if (!holderState.tryAttachSurface()) {
                        Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
                        holderState.preview.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }

            25 -> {
                val onlyJobThenThis = target as com.google.firebase.messaging.g_2
                val realInternalWork = argument as Intent?
                val legacyIntentCallback = extra as CompletionSignal

                try {
                    // Any exception from handleIntent still propagates after the completion below.
                    onlyJobThenThis.handleIntent(realInternalWork)
                } finally {
                    // The completion is signalled even when handling fails.
                    legacyIntentCallback.complete(null)
                }
            }

            // Passes the handler and both SDK states to the static helper unchanged.
            26 -> {
                `MethodCallHandler$buildSdk$stateHandler$1`.a(
                    target as MethodCallHandler,
                    argument as SNSSDKState?,
                    extra as SNSSDKState?
                )
            }

            // Passes the bridge, the method name and the argument map to the static helper
            // unchanged.
            27 -> {
                SNSPluginRemoteMethodBridge.a(
                    target as SNSPluginRemoteMethodBridge,
                    argument as String?,
                    extra as Map<*, *>?
                )
            }

            // Passes the presenter, the view and the activity to the static helper unchanged.
            28 -> {
                OverlayPresenter.b(
                    target as OverlayPresenter,
                    argument as View?,
                    extra as Activity?
                )
            }

            else -> {
                // Every tag outside 0–28 is handled here.
                val scopeObserver = target as io.sentry.android.ndk.d_2
                val bytes = argument as ByteArray?
                val fileName = extra as String?
                Objects.requireNonNull(scopeObserver.b)
                // Runs only after the observer's field has been checked for null; a null field
                // throws first and the bytes are not added.
                NativeScope.nativeAddAttachmentBytes(bytes, fileName)
            }
        }
    }
}
