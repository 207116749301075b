package com.ixrevan.sns.internal.core.presentation.camera

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.concurrent.Executors
import kotlin.coroutines.resume

/**
 * Binds preview, frame analysis and still capture of one lens to [lifecycleOwner]; frames go to [onFrame] (one at a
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
    enum class Mode { PHOTO, SEAMLESS_DOC_CAPTURE_LEGACY }

    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private var provider: ProcessCameraProvider? = null
    private var fileCamera: FileCamera? = null

    fun start() {
        if (FileCamera.images.isNotEmpty()) {
            fileCamera = FileCamera(lifecycleOwner.lifecycleScope, onFrame, onEvent).also { it.start() }
            return
        }
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            runCatching {
                val provider = future.get().also { provider = it }
                val preview = Preview.Builder().build().also { p -> previewView?.let { p.surfaceProvider = it.surfaceProvider } }
                val capture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).build()
                val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888).build()
                provider.unbindAll()
                val camera = provider.bindToLifecycle(
                    lifecycleOwner, CameraSelector.Builder().requireLensFacing(lensFacing).build(), preview, capture, analysis,
                )
                val exposure = camera.cameraInfo.exposureState
                val step = exposure.exposureCompensationStep.toFloat()
                val session = CameraSession(
                    exposure.exposureCompensationIndex * step,
                    exposure.exposureCompensationRange.lower * step,
                    exposure.exposureCompensationRange.upper * step,
                )
                analysis.setAnalyzer(analysisExecutor) { image -> image.use { runBlocking { onFrame(ImageProxyFrame(it, session)) } } }
                onEvent(CameraStartedEvent(Controller(capture), session))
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
    }

    private inner class Controller(private val capture: ImageCapture) : CameraController {
        override suspend fun takePicture(file: File): CameraResult {
            val result = suspendCancellableCoroutine { cont ->
                capture.takePicture(
                    ImageCapture.OutputFileOptions.Builder(file).build(),
                    ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) = cont.resume(CameraResult(file))
                        override fun onError(exception: ImageCaptureException) = cont.resume(CameraResult(null, exception))
                    },
                )
            }
            lifecycleOwner.lifecycleScope.launch { onEvent(CameraCaptureEvent(result)) }
            return result
        }
    }
}
