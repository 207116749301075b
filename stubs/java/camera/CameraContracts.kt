// The CameraX interfaces (names not served) that CameraDefaults implements with fixed answers; only their members
// that CameraDefaults overrides.
package camera

import android.graphics.PointF
import androidx.camera.core.MeteringPoint
import androidx.camera.core.impl.DeferrableSurface
import detection.FaceDetectionAnalyticsContinuation
import info.CameraDescriptor
import pipeline.AvailabilityRequest

interface DetectFaceContinuation {
    fun reset()
    fun onSurfaceReleased(deferrableSurface: DeferrableSurface?)
    fun onSurfaceRequested(i: Int, deferrableSurface: DeferrableSurface, continuation: FaceDetectionAnalyticsContinuation?)
}

interface FaceDetectionCallback {
    fun isEnabled(): Boolean
}

interface SkippedFaceDetection {
    fun isSupported(): Boolean
}

interface MeteringPointTransform {
    fun transformPoint(meteringPoint: MeteringPoint, i: Int): PointF
}

interface FacingProvider {
    fun getFacing(): Int
}

interface CharacteristicsProvider {
    suspend fun checkAvailability(request: AvailabilityRequest?): Boolean
    fun getCharacteristics(descriptor: CameraDescriptor?): Map<*, *>
}
