package camera

import android.graphics.PointF

import androidx.camera.core.MeteringPoint
import androidx.camera.core.impl.DeferrableSurface


import detection.FaceDetectionAnalyticsContinuation

import info.CameraDescriptor

import pipeline.AvailabilityRequest

class CameraDefaults(@JvmField val kind: Int) : DetectFaceContinuation, FaceDetectionCallback, SkippedFaceDetection, MeteringPointTransform, FacingProvider, CharacteristicsProvider {

    override fun reset() {
    }

    override fun onSurfaceReleased(deferrableSurface: DeferrableSurface?) {
    }

    override fun onSurfaceRequested(i: Int, deferrableSurface: DeferrableSurface, continuation: FaceDetectionAnalyticsContinuation?) {
    }

    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Only kind 1 with i equal to 1 mirrors horizontally, so a point at x 0.25, y 0.6 becomes
     * 0.75, 0.6; every other combination returns an unchanged copy.
     */
    override fun transformPoint(meteringPoint: MeteringPoint, i: Int): PointF {
        when (kind) {
            1 -> {
                if (i == 1) {
                    return PointF(1.0f - meteringPoint.x, meteringPoint.y)
                }
                return PointF(meteringPoint.x, meteringPoint.y)
            }
            else -> return PointF(meteringPoint.x, meteringPoint.y)
        }
    }

    /**
     * Kind 0 reports facing 1 and all other kinds report 2.
     */
    override fun getFacing(): Int {
        when (kind) {
            0 -> return 1
            else -> return 2
        }
    }

    /**
     * Kind 6, the instance held by VARIANT_6, is the only variant that reports unsupported.
     */
    override fun isSupported(): Boolean {
        when (kind) {
            6 -> return false
            else -> return true
        }
    }

    override suspend fun checkAvailability(request: AvailabilityRequest?): Boolean {
        return false
    }

    override fun getCharacteristics(descriptor: CameraDescriptor?): Map<*, *> {
        return emptyMap<Any, Any>()
    }

    companion object {
        @JvmField val VARIANT_0 = CameraDefaults(0)
        @JvmField val VARIANT_1 = CameraDefaults(1)
        @JvmField val VARIANT_2 = CameraDefaults(2)
        @JvmField val VARIANT_3 = CameraDefaults(3)
        @JvmField val VARIANT_4 = CameraDefaults(4)
        @JvmField val VARIANT_5 = CameraDefaults(5)
        @JvmField val VARIANT_6 = CameraDefaults(6)
        @JvmField val VARIANT_7 = CameraDefaults(7)
        @JvmField val VARIANT_8 = CameraDefaults(8)
    }
}
