package com.ixrevan.sns.internal.core.presentation.camera

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import java.io.File

/** Exposure of a running camera, as compensation values (index x step), with its range. */
data class CameraSession(val exposure: Float, val minExposure: Float, val maxExposure: Float)

/** One preview frame handed to the camera's owner: a camera image, or a bitmap from the stand-in camera. */
sealed class CameraFrame

class ImageProxyFrame(val image: ImageProxy, val session: CameraSession) : CameraFrame()

class BitmapFrame(val bitmap: Bitmap) : CameraFrame()

/** A still picture written to [file], or the [error] that stopped it. */
data class CameraResult(val file: File?, val error: Throwable? = null)

/** What a started camera can be asked to do. */
interface CameraController {
    suspend fun takePicture(file: File): CameraResult

    /** Starts recording what the camera sees into [file] (the VIDEO and seamless modes). */
    fun startRecording(file: File)

    /** Ends the recording: its file, or the error that stopped it (also when none was started). */
    suspend fun stopRecording(): CameraResult
}

sealed class CameraEvent

/** The camera runs; [controller] takes pictures from it. */
class CameraStartedEvent(val controller: CameraController, val session: CameraSession) : CameraEvent()

/** A picture asked for through the controller is done. */
class CameraCaptureEvent(val result: CameraResult) : CameraEvent()

/** The camera could not be opened. */
class CameraErrorEvent(val error: Throwable) : CameraEvent()
