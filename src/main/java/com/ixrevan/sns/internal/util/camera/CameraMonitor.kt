/*
 * Opens the device's last-listed camera on a dedicated background thread and gathers stack traces
 * into a shared, ordered set. probeCamera clears the set, then hands the thread, a main-thread
 * handler and the completion lambda to CameraMonitorCallback; each path that fails before or while
 * opening quits the thread and calls onComplete itself. collectStackTrace adds up to three
 * formatted traces per call and logs the whole set.
 */
package com.ixrevan.sns.internal.util.camera

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.ixrevan.sns.internal.log.Logger2
import java.util.Collections
import java.util.LinkedHashSet

internal class CameraMonitor(
    context: Context,
) {

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Synchronized so adds and clears from different threads do not race; LinkedHashSet keeps
     * insertion order and drops identical traces.
     */
    private val collectedTraces = Collections.synchronizedSet<String>(LinkedHashSet())

    @SuppressLint("MissingPermission")
    fun probeCamera(onComplete: () -> Unit) {
        val uiHandler = Handler(Looper.getMainLooper())
        val thread = HandlerThread("cam-monitor-thread").also { it.start() }
        val cameraHandler = Handler(thread.looper)
        val cameraId = try {
            // lastOrNull yields null when the device lists no cameras, which is handled below.
            cameraManager.cameraIdList.lastOrNull()
        } catch (t: Throwable) {
            Logger2.sdkLog.logger.e(TAG, "Error ${t.message}", t)
            thread.quitSafely()
            onComplete()
            return
        }

        val sdkLog = Logger2.sdkLog
        sdkLog.logger.d(TAG, "Checking camera $cameraId", null)
        // Traces from an earlier probe are dropped before a new one starts.
        collectedTraces.clear()

        val stateCallback = CameraMonitorCallback(this, thread, uiHandler, onComplete)
        try {
            if (cameraId == null) {
                sdkLog.logger.e(TAG, "Camera ID is null", null)
                thread.quitSafely()
                onComplete()
            } else {
                // Callbacks run on the background thread's looper, not on the main thread.
                cameraManager.openCamera(cameraId, stateCallback, cameraHandler)
            }
        } catch (e: SecurityException) {
            Logger2.sdkLog.logger.e(TAG, "Missing permission", e)
            thread.quitSafely()
            onComplete()
        } catch (t: Throwable) {
            Logger2.sdkLog.logger.e(TAG, "Error ${t.message}", t)
            thread.quitSafely()
            onComplete()
        }
    }

    fun collectStackTrace() {
        try {
            Logger2.sdkLog.logger.d(TAG, "Collecting", null)
            collectedTraces.add(formatStackTrace(Throwable().stackTrace))
            collectedTraces.add(formatStackTrace(Thread.currentThread().stackTrace))

            Throwable().fillInStackTrace()
            // If this platform class or its method is absent, the catch below logs the error and
            // the two traces already added stay in the set.
            val nativeTrace = Class.forName("dalvik.system.VMStack")
                .getMethod("getThreadStackTrace", Thread::class.java)
                .invoke(null, Thread.currentThread()) as Array<StackTraceElement>

            collectedTraces.add(formatStackTrace(nativeTrace))
        } catch (t: Throwable) {
            Logger2.sdkLog.logger.e(TAG, "Error while collecting ${t.message}", t)
        }
        Logger2.defaultLogger.d(TAG, "Collected $collectedTraces")
    }


    // Keeps the frames from the last SDK frame onwards
    private fun formatStackTrace(stackTrace: Array<StackTraceElement>): String {
        // With no com.ixrevan frame, startFrom is 0 and the whole trace is kept. With ten frames
        // and the last SDK frame at 6, frames 6 to 9 remain.
        val startFrom = stackTrace.indexOfLast {
            val className = it.className
            className.startsWith("com.ixrevan")
        }.takeIf { it >= 0 } ?: 0
        // An empty trace gives startFrom 0 and an empty string.
        return stackTrace.toList().subList(startFrom, stackTrace.size)
            .joinToString(separator = "\n")

    }


    private companion object {
        const val TAG = "CameraTrace"
    }
}
