// Stand-in for the device camera where there is none (Robolectric): plays image files as preview frames and takes
// pictures by copying the image shown. Tests hand the files in (images) and pick the one in front of the lens (show).
package com.ixrevan.sns.internal.core.presentation.camera

import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File

internal class FileCamera(
    private val scope: CoroutineScope,
    private val onFrame: suspend (CameraFrame) -> Unit,
    private val onEvent: (CameraEvent) -> Unit,
) : CameraController {
    private var job: Job? = null

    fun start() {
        onEvent(CameraStartedEvent(this, CameraSession(0f, -2f, 2f)))
        job = scope.launch {
            while (isActive) {
                images.getOrNull(shown)?.readBytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let { onFrame(BitmapFrame(it)) }
                delay(FRAME_INTERVAL_MS)
            }
        }
    }

    fun stop() {
        job?.cancel()
    }

    override suspend fun takePicture(file: File): CameraResult {
        val result = images.getOrNull(shown)?.let { CameraResult(it.copyTo(file, overwrite = true)) }
            ?: CameraResult(null, IllegalStateException("no image in front of the camera"))
        onEvent(CameraCaptureEvent(result))
        return result
    }

    companion object {
        const val FRAME_INTERVAL_MS = 100L

        /** The images the camera can show; empty: the real camera is used. */
        @Volatile @JvmStatic var images: List<File> = emptyList()

        /** Index in [images] of the image in front of the lens. */
        @Volatile @JvmStatic var shown: Int = 0
    }
}
