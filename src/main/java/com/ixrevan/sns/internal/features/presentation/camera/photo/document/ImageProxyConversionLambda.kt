package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.convertToBitmap
import com.ixrevan.sns.internal.core.presentation.camera.CameraSession
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * isProcessingFrame acts as a busy flag, so frames that arrive while one is in progress are
 * dropped rather than queued.
 */
internal class ImageProxyConversionLambda(private val owner: HintParent, private val proxy: ImageProxy, private val info: CameraSession) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (owner.isProcessingFrame) {
            if (DebugFlags.isDebug) {
                Logger2.instance.logger.d("DocCapture", "skipped frame", null)
            }
            return
        }
        owner.isProcessingFrame = true
        // The bitmap storage comes from owner.obtainBitmap, sized to the frame's width and height.
        val result = convertToBitmap(proxy) { width, height -> owner.obtainBitmap(width, height) }
        val error = result.exceptionOrNull()
        if (error != null) {
            // The flag must be cleared on failure, or every later frame would be skipped.
            owner.isProcessingFrame = false
            Logger2.instance.logger.d("DocCapture", "failed to convert imageProxy to bitmap", error)
            return
        }
        withContext(Dispatchers.Main, BitmapFrameLambda(owner, result.getOrThrow()))
        // The flag is cleared only after the bitmap has been handled on Main.
        owner.isProcessingFrame = false
    }
}
