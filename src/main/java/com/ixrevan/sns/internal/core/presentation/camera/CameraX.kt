/*
 * Runs one camera lens for a capture screen, or plays FileCamera's images when it holds any. start
 * binds the use cases the mode needs once the provider is ready, then reports CameraStartedEvent
 * with a Controller. The controller takes pictures and records through those use cases. Frames go
 * to onFrame on one analysis thread, and stop unbinds all.
 */
package com.ixrevan.sns.internal.core.presentation.camera

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.concurrent.Executors
import kotlin.coroutines.resume

/**
 * Binds preview, frame analysis, still capture (PHOTO, seamless) and video recording (VIDEO, seamless) of one lens to [lifecycleOwner]; frames go to [onFrame] (one at a
 * time, the image is closed after it), starts, captures and failures to [onEvent]. Where [FileCamera] holds images
 * (no camera device, e.g. under Robolectric), they play as the frames instead.
 */
class CameraX(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView?,
    val mode: Mode,
    private val lensFacing: Int = CameraSelector.LENS_FACING_BACK,
    private val onFrame: suspend (CameraFrame) -> Unit,
    private val onEvent: (CameraEvent) -> Unit,
) {
    /** PHOTO takes pictures, VIDEO records (the video selfie), the seamless document capture does both. */
    enum class Mode { PHOTO, SEAMLESS_DOC_CAPTURE_LEGACY, VIDEO }

    /**
     * One thread, so onFrame sees frames one at a time; stop shuts it down.
     */
    private var analysisExecutor = Executors.newSingleThreadExecutor()
    private var provider: ProcessCameraProvider? = null
    private var fileCamera: FileCamera? = null

    fun start() {
        // Makes a new executor when stop shut the old one, so start works again after stop.
        if (analysisExecutor.isShutdown) analysisExecutor = Executors.newSingleThreadExecutor()
        // With FileCamera images the provider is never asked for, and provider stays null.
        if (FileCamera.images.isNotEmpty()) {
            fileCamera = FileCamera(lifecycleOwner.lifecycleScope, onFrame, onEvent).also { it.start() }
            return
        }
        val future = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor, so binding and the events it sends happen on the
        // main thread.
        future.addListener({
            // Any failure while building or binding becomes a CameraErrorEvent instead of an
            // exception.
            runCatching {
                val provider = future.get().also { provider = it }
                val preview = Preview.Builder().build().also { p -> previewView?.let { p.surfaceProvider = it.surfaceProvider } }
                // VIDEO binds no capture, so the controller's takePicture answers with an error.
                val capture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).build()
                    .takeIf { mode != Mode.VIDEO }
                // KEEP_ONLY_LATEST drops frames that come while onFrame is still busy, keeping
                // just the newest.
                val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888).build()
                // Asks for HD, with a fallback around SD when the camera lacks HD; PHOTO binds no
                // video.
                val video = VideoCapture.withOutput(
                    Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.HD, FallbackStrategy.lowerQualityOrHigherThan(Quality.SD))).build(),
                ).takeIf { mode != Mode.PHOTO }
                // Unbinds earlier use cases first, so a second start does not bind them twice.
                provider.unbindAll()
                // listOfNotNull drops what the mode left out: PHOTO binds preview, capture and
                // analysis; VIDEO binds preview, analysis and video; seamless binds all four.
                val camera = provider.bindToLifecycle(
                    lifecycleOwner, CameraSelector.Builder().requireLensFacing(lensFacing).build(),
                    *listOfNotNull(preview, capture, analysis, video).toTypedArray(),
                )
                val exposure = camera.cameraInfo.exposureState
                // Index times step gives EV: with step 1/6, index 3 and range -12..12, the session
                // is 0.5, -2 and 2. It is read once, so later exposure changes do not show in it.
                val step = exposure.exposureCompensationStep.toFloat()
                val session = CameraSession(
                    exposure.exposureCompensationIndex * step,
                    exposure.exposureCompensationRange.lower * step,
                    exposure.exposureCompensationRange.upper * step,
                )
                // runBlocking holds the analysis thread until onFrame returns, and use closes the
                // image after that.
                analysis.setAnalyzer(analysisExecutor) { image -> image.use { runBlocking { onFrame(ImageProxyFrame(it, session)) } } }
                // Sent only after the analyzer is set.
                onEvent(CameraStartedEvent(Controller(capture, video), session))
            }.onFailure {
                Logger2.shared.logger.d("CameraX", "failed to start the camera", it)
                onEvent(CameraErrorEvent(it))
            }
        }, ContextCompat.getMainExecutor(context))
    }

    fun stop() {
        fileCamera?.stop()
        fileCamera = null
        provider?.unbindAll()
        provider = null
        analysisExecutor.shutdown()
    }

    /**
     * Made anew on each start, holding that binding's capture and video.
     */
    private inner class Controller(private val capture: ImageCapture?, private val video: VideoCapture<Recorder>?) : CameraController {
        private var recording: Recording? = null
        private var finalized: CompletableDeferred<CameraResult>? = null

        override suspend fun takePicture(file: File): CameraResult {
            // Without capture it gives an error result instead of throwing.
            val result = if (capture == null) CameraResult(null, IllegalStateException("no pictures in mode $mode")) else suspendCancellableCoroutine { cont ->
                capture.takePicture(
                    ImageCapture.OutputFileOptions.Builder(file).build(),
                    ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) = cont.resume(CameraResult(file))
                        override fun onError(exception: ImageCaptureException) = cont.resume(CameraResult(null, exception))
                    },
                )
            }
            // The event goes through the owner's lifecycle scope; the caller also gets the same
            // result returned.
            lifecycleOwner.lifecycleScope.launch { onEvent(CameraCaptureEvent(result)) }
            return result
        }

        override fun startRecording(file: File) {
            // PHOTO has no video, so this throws IllegalStateException.
            val output = checkNotNull(video) { "no recording in mode $mode" }.output
            val done = CompletableDeferred<CameraResult>().also { finalized = it }
            recording = output.prepareRecording(context, FileOutputOptions.Builder(file).build())
                .start(ContextCompat.getMainExecutor(context)) { event ->
                    if (event !is VideoRecordEvent.Finalize) return@start
                    // Only the Finalize event completes the result; an error with no cause is
                    // reported with its error code.
                    done.complete(if (!event.hasError()) CameraResult(file) else CameraResult(null, event.cause ?: IllegalStateException("recording error ${event.error}")))
                }
        }

        override suspend fun stopRecording(): CameraResult {
            // With no recording started it gives an error result.
            val done = finalized ?: return CameraResult(null, IllegalStateException("not recording"))
            recording?.stop()
            recording = null
            finalized = null
            // Waits until Finalize arrives after stop.
            return done.await()
        }
    }
}
