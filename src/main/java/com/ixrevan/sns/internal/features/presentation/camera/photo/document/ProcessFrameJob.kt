/*
 * Handles one camera frame for the capture fragment. If a frame is already in progress, the new
 * one is dropped; otherwise it is converted to a bitmap and passed to processBitmap, and the time
 * taken is written to a text view. isFrameBusy is the shared guard that keeps frames from
 * overlapping, and both conversion outcomes clear it again.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.widget.TextView
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.ImageConverter
import com.ixrevan.sns.internal.core.presentation.camera.CameraSession
import com.ixrevan.sns.internal.log.Logger2

private class ProcessFrameJob(private val host: CaptureFragment, private val imageProxy: ImageProxy, private val cameraSession: CameraSession) {

    suspend fun run() {
        // A dropped frame is only logged when DebugFlags is enabled; otherwise it is skipped
        // silently.
        if (host.isFrameBusy) {
            if (DebugFlags.isEnabled) {
                Logger2.shared.logger.d("DocCapture", "skipped frame", null)
            }
        } else {
            host.isFrameBusy = true

            // The start time in milliseconds covers conversion plus processing; for example, a
            // start at 1000 and an end at 1045 passes 45 to formatDuration.
            val s = System.currentTimeMillis()
            // The fragment supplies the target bitmap through createBitmap, using the width and
            // height the converter asks for.
            ImageConverter.toBitmap(imageProxy) { width: Int, height: Int -> host.createBitmap(width, height) }.fold(onSuccess = {
                host.processBitmap(it)

                host.isFrameBusy = false

                val view = host.container?.findViewById<TextView>(R.id.text3)
                if (view != null) {
                    // This is written only when both the container and a TextView with id text3
                    // exist.
                    ConfigurationUtils.setText(view, "frame handle: ${CaptureFragment.formatDuration(System.currentTimeMillis() - s)}")
                }
            }, onFailure = {
                host.isFrameBusy = false
                Logger2.shared.logger.d("DocCapture", "failed to convert imageProxy to bitmap", it)
            })
        }
    }
}

/** The v1 camera's frames as CameraX hands them ([CaptureFragment.frameHandler]). */
internal suspend fun CaptureFragment.processImage(imageProxy: ImageProxy, cameraSession: CameraSession) =
    ProcessFrameJob(this, imageProxy, cameraSession).run()
