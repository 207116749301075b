// Stand-in for the device camera where there is none (Robolectric): plays image files as preview frames, takes
// pictures by copying the image shown, and records by writing each frame it plays into a zip (entries
// frame_000.<ext>, ... holding the played image files' bytes). Tests hand the files in (images) and pick the one in
// front of the lens (show).
package com.ixrevan.sns.internal.core.presentation.camera

import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal class FileCamera(
    private val scope: CoroutineScope,
    private val onFrame: suspend (CameraFrame) -> Unit,
    private val onEvent: (CameraEvent) -> Unit,
) : CameraController {
    private var job: Job? = null
    private var recording: Pair<File, ZipOutputStream>? = null
    private var recorded = 0

    fun start() {
        onEvent(CameraStartedEvent(this, CameraSession(0f, -2f, 2f)))
        job = scope.launch {
            while (isActive) {
                images.getOrNull(shown)?.let { image ->
                    val bytes = image.readBytes()
                    record(image, bytes)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { onFrame(BitmapFrame(it)) }
                }
                delay(FRAME_INTERVAL_MS)
            }
        }
    }

    fun stop() {
        job?.cancel()
        recording?.second?.close()
        recording = null
    }

    private fun record(image: File, bytes: ByteArray) {
        val zip = recording?.second ?: return
        zip.putNextEntry(ZipEntry("frame_%03d.%s".format(recorded++, image.extension)))
        zip.write(bytes)
        zip.closeEntry()
    }

    override suspend fun takePicture(file: File): CameraResult {
        val result = images.getOrNull(shown)?.let { CameraResult(it.copyTo(file, overwrite = true)) }
            ?: CameraResult(null, IllegalStateException("no image in front of the camera"))
        onEvent(CameraCaptureEvent(result))
        return result
    }

    override fun startRecording(file: File) {
        recorded = 0
        recording = file to ZipOutputStream(file.outputStream())
    }

    override suspend fun stopRecording(): CameraResult {
        val (file, zip) = recording ?: return CameraResult(null, IllegalStateException("not recording"))
        recording = null
        zip.close()
        return if (recorded > 0) CameraResult(file) else CameraResult(null, IllegalStateException("no frame recorded"))
    }

    companion object {
        const val FRAME_INTERVAL_MS = 100L

        /** The images the camera can show; empty: the real camera is used. */
        @Volatile @JvmStatic var images: List<File> = emptyList()

        /** Index in [images] of the image in front of the lens. */
        @Volatile @JvmStatic var shown: Int = 0
    }
}
