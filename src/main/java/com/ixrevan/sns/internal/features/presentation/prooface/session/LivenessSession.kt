package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository
import kotlinx.coroutines.flow.Flow

/** One phase of a liveness session (init, calibration, gathering): takes the socket's results and the camera's frames. */
interface LivenessSession {
    suspend fun handleResult(result: Liveness3dFaceRepository.LivenessRepositoryResult)

    val state: Flow<SessionState>

    /** Whether the phase took [image] (then it closes it); [rect] is the face window in the image's pixels. */
    fun onFrame(image: ImageProxy, rect: RectF, scale: Float): Boolean
}
