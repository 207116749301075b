package com.ixrevan.sns.internal.util.camera

import android.content.Context
import android.hardware.camera2.CameraDevice
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import java.io.File

/** Where a virtual-camera Xposed module looks for its control files. */
internal enum class XposedVirtualCameraDirectory { INTERNAL, EXTERNAL }

/** Signs of the Xposed framework: the stack frames of this thread in Xposed's own classes (its hooks run through them). */
internal class XposedDetector {
    val traces: List<String>
        get() = Thread.currentThread().stackTrace
            .filter { it.className.startsWith(XPOSED_PACKAGE) }
            .map { it.toString() }

    private companion object {
        /** The package of the Xposed framework's classes (XposedBridge...). */
        const val XPOSED_PACKAGE = "de.robv.android.xposed."
    }
}

/**
 * The control files of virtual-camera modules: in the app's own files folder (INTERNAL) or in
 * DCIM (EXTERNAL), each a `Camera1` folder.
 */
internal class CameraDirectory(private val context: Context) {
    val xposedDetector = XposedDetector()

    fun controlFile(directory: XposedVirtualCameraDirectory): List<XposedControlFile> {
        val base = when (directory) {
            XposedVirtualCameraDirectory.INTERNAL -> context.getExternalFilesDir(null)
            XposedVirtualCameraDirectory.EXTERNAL -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        }
        return FILES.map { (key, name) ->
            XposedControlFile(key, directory, base != null && File(base, "Camera1/$name").exists())
        }
    }

    private companion object {
        val FILES = listOf(
            "video" to "virtual.mp4",
            "disable" to "disable.jpg",
            "no_silent" to "no-silent.jpg",
            "no_toast" to "no_toast.jpg",
            "private_dir" to "private_dir.jpg",
        )
    }
}

/** Ends a [CameraMonitor] probe: reads the stack once the camera opened, then closes it and reports back on the UI thread. */
internal class CameraMonitorCallback(
    private val monitor: CameraMonitor,
    private val thread: HandlerThread,
    private val uiHandler: Handler,
    private val onComplete: () -> Unit,
) : CameraDevice.StateCallback() {
    override fun onOpened(camera: CameraDevice) {
        monitor.collectStackTrace()
        finish(camera)
    }

    override fun onDisconnected(camera: CameraDevice) = finish(camera)

    override fun onError(camera: CameraDevice, error: Int) = finish(camera)

    private fun finish(camera: CameraDevice) {
        camera.close()
        thread.quitSafely()
        uiHandler.post(onComplete)
    }
}
