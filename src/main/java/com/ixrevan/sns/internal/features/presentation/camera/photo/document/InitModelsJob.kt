/*
 * Loads the host's models and derives two flags from the result: badPhotosFlag and
 * autoCaptureEnabled. It then runs a new ModelCheckLambda for the same owner, so that check sees
 * the flags already set.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.ml.core.DetectionAccepted

internal class InitModelsJob(
    val host: CaptureInteractor,
    val captureState: ModelCheckLambda,
) {
    suspend fun run() {
        Logger2.shared.logger.d("DocCapture", "initModels", null)

        val hasModels = host.loadModels()
        // This is true if either the earlier host.hasModels or this load succeeded, and the
        // bad-photos model's existence check returns DetectionAccepted; a null model gives false.
        val badPhotos = (host.hasModels || hasModels) && host.badPhotosModel?.isExists() is DetectionAccepted
        host.badPhotosFlag = badPhotos

        // Unlike badPhotos, this needs this call's load result, so an earlier host.hasModels alone
        // is not enough; it also needs badPhotos, so auto-capture is never on while bad-photos
        // checking is off.
        val autoCapture = hasModels && badPhotos && host.autoCaptureModel.isExists() is DetectionAccepted
        host.autoCaptureEnabled = hasModels && autoCapture

        Logger2.shared.logger.d("DocCapture", "initModels: badPhotos=$badPhotos, autoCapture=$autoCapture", null)
        ModelCheckLambda(captureState.owner).run(Unit)
    }
}
