/*
 * Initializes the detection models, records which features are available on the owner, and then
 * invokes the waiting state callback. Auto capture becomes available only when it is enabled, the
 * bad-photos model was accepted, and the document detector also returns DetectionAccepted.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.ml.core.DetectionAccepted
import kotlinx.coroutines.CoroutineScope

internal class InitModelsLambda(private val owner: DocumentPhotoProcessor, private val state: CaptureFrameContinuation) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.instance.logger.d("DocCapture", "initModels", null)
        val autoCaptureEnabled = owner.isAutoCaptureEnabled();
        // The bad-photos detector is initialized if either feature is enabled; a null detector
        // yields false, which also turns off auto capture.
        val any = if (!owner.isBadPhotosDetectionEnabled && !autoCaptureEnabled) false
        else owner.badPhotosDetector?.initialize() is DetectionAccepted;
        owner.isBadPhotosAvailable = any
        val autoCapture = if (!autoCaptureEnabled || !any) false
        else owner.documentDetector.initialize() is DetectionAccepted
        owner.isAutoCaptureAvailable = autoCaptureEnabled && autoCapture
        Logger2.instance.logger.d("DocCapture", "initModels: badPhotos=$any, autoCapture=$autoCapture", null)
        state()
    }
}
