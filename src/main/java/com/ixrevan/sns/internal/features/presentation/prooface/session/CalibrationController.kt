/*
 * Runs the exposure-calibration phase of a liveness session. runCalibration chooses between a
 * disabled, a zero or a measured result. For a measured result, calibrateExposure moves the camera
 * to its minimum and then its maximum exposure. At each step it publishes an ExposureRequirement,
 * waits 250 ms and opens a one-frame window. In that window onFrame converts frames onto
 * frameFlow, where collectCalibration takes the first frame. The spread of the frames' levels then
 * decides the status.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.presentation.camera.CameraSession
import com.ixrevan.sns.internal.features.data.model.prooface.CalibrationResult
import com.ixrevan.sns.internal.features.data.model.prooface.PendingInstructionsData
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.presentation.prooface.CameraExposure
import com.ixrevan.sns.internal.features.presentation.prooface.utils.LivenessLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

internal class CalibrationController(
    private val scope: CoroutineScope,
    private val config: SessionParams,
    private val calibrationState: Flow<*>,
    private val analyzer: BitmapConverter,
    detectFace: DetectFaceContinuation,
) : LivenessSession {

    /**
     * Starts at CalibrationIdle and is exposed read-only through state; every exposure request is
     * pushed here.
     */
    private val progress = MutableStateFlow<SessionState>(CalibrationIdle)
    override val state: Flow<SessionState> get() = progress

    private val collecting = AtomicBoolean(false)
    internal val frameFlow = MutableSharedFlow<PendingInstructionsData>()

    override fun onFrame(proxy: ImageProxy, rect: RectF, exposure: Float): Boolean {
        // Frames are converted only while a collection window is open, and the return is always
        // false.
        if (collecting.get()) {
            val calibration = analyzer.convert(proxy, exposure)
            LivenessLog.log("Calibration phase: processed. img.exposure: $exposure, calibration: $calibration")
            // onFrame is not a suspend function, so the emission goes through a coroutine launched
            // on scope.
            scope.launch { frameFlow.emit(calibration) }
        }
        return false
    }

    suspend fun runCalibration(): CalibrationResult {
        LivenessLog.log("Calibration phase: started")
        val result = when {
            !config.calibrationEnabled -> CalibrationResult.DISABLED
            else -> {
                // Suspends until calibrationState yields a CameraExposure, then takes its camera
                // session's exposure range.
                val initialExposure = calibrationState.filterIsInstance<CameraExposure>().first().cameraSession
                when {
                    // A camera with a single exposure value cannot be stepped, so no frames are
                    // collected.
                    initialExposure.minExposure == initialExposure.maxExposure -> {
                        LivenessLog.log("Calibration phase: exposure min=max, zeroCalibration")
                        CalibrationResult.ZERO
                    }
                    else -> calibrateExposure(initialExposure)
                }
            }
        }
        LivenessLog.log("Calibration phase: finished: $result")
        return result
    }

    suspend fun calibrateExposure(initialExposure: CameraSession): CalibrationResult {
        LivenessLog.log("Calibration phase: started. exposure: $initialExposure")
        val collected = mutableListOf<PendingInstructionsData>()
        suspend fun emitExposureStep(value: Float) {
            progress.emit(ExposureRequirement(value))
            delay(250L)
            collected += collectCalibration()
        }
        // The local emitExposureStep shadows the member of the same name and also appends each
        // frame to collected, so minimum then maximum gives two frames.
        emitExposureStep(initialExposure.minExposure)
        emitExposureStep(initialExposure.maxExposure)
        // Restores the starting exposure and waits without collecting a frame.
        progress.emit(ExposureRequirement(initialExposure.exposure))
        delay(250L)
        val result = CalibrationResult(
            statusCode = if (collected.exposureVariance() > 0.3f) "ok" else "fail",
            items = collected.toList()
        )
        LivenessLog.log("Calibration phase: finished")
        return result
    }

    /** One exposure step on its own, giving its frame (the step that StepContinuation re-enters). */
    suspend fun emitExposureStep(value: Float): PendingInstructionsData {
        progress.emit(ExposureRequirement(value))
        delay(250L)
        return collectCalibration()
    }

    suspend fun collectCalibration(): PendingInstructionsData {
        // The flag must be raised before waiting, since otherwise onFrame never emits and the wait
        // does not end.
        collecting.set(true)
        return frameFlow.first().also {
            collecting.set(false)
            LivenessLog.log("Calibration phase: collected: $it")
        }
    }

    private fun List<PendingInstructionsData>.exposureVariance(): Float {
        // Fewer than two frames, or a non-positive maximum level, yields 0, which always maps to
        // fail.
        if (size < 2) return 0f
        val maxValue = maxOf { it.level }
        val minValue = minOf { it.level }
        return if (maxValue <= 0f) 0f else (maxValue - minValue) / maxValue
    }

    /**
     * Calibration takes no action on repository results.
     */
    override suspend fun handleResult(result: LivenessRepositoryResult) = Unit
}
