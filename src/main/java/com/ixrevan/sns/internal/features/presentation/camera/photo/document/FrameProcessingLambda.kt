/*
 * Routes each camera frame by its type to a handler run on the main dispatcher: image proxy frames
 * with their image and session, bitmap frames with their bitmap. Each call suspends until that
 * handler returns, and any other frame type does nothing.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.core.presentation.camera.BitmapFrame
import com.ixrevan.sns.internal.core.presentation.camera.CameraFrame
import com.ixrevan.sns.internal.core.presentation.camera.ImageProxyFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FrameProcessingLambda(private val owner: HintParent) : suspend (CameraFrame) -> Unit {

    override suspend fun invoke(frame: CameraFrame) {
        when (frame) {
            is ImageProxyFrame -> withContext(Dispatchers.Main, ImageProxyConversionLambda(owner, frame.image, frame.session))
            is BitmapFrame -> withContext(Dispatchers.Main, BitmapFrameLambda(owner, frame.bitmap))
        }
    }
}
