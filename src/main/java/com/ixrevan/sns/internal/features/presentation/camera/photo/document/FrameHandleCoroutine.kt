/*
 * Runs once per frame: it first refreshes the fragment's shared frameRect from the on-screen crop,
 * then gives the bitmap and that rect to the interactor, so the rect must be updated before
 * processFrame reads it.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.graphics.Bitmap
import com.ixrevan.sns.internal.core.common.ImageConverter
import com.ixrevan.sns.internal.core.presentation.camera.CameraX.Mode

// Maps the preview crop rect into frame coordinates and hands the frame on; the frame is recycled when there is no context.
internal suspend fun CaptureFragment.handleFrame(bitmap: Bitmap) {
    // The rect is recomputed only when the switch is enabled and the mode is not legacy seamless
    // capture; otherwise processFrame gets whatever frameRect held from earlier frames.
    if (interactorState.value.state.value.switchState.enabled == true &&
        interactorState.value.currentMode() != Mode.SEAMLESS_DOC_CAPTURE_LEGACY
    ) {
        previewCrop?.also { previewCrop ->
            ImageConverter.fit(
                previewMatrix,
                bitmap.width,
                bitmap.height,
                previewView()?.width ?: 0,
                previewView()?.height ?: 0,
            )
            // Inverting the fitted matrix lets the preview-space crop be mapped back onto the
            // bitmap.
            previewMatrix.invert(inverseMatrix)
            previewRectF.set(previewCrop)
            inverseMatrix.mapRect(previewRectF)
            // toInt truncates each edge, so 10.9 becomes 10.
            frameRect.set(
                previewRectF.left.toInt(),
                previewRectF.top.toInt(),
                previewRectF.right.toInt(),
                previewRectF.bottom.toInt()
            )
        }
    }

    context?.also { c ->
        interactorState.value.processFrame(c, bitmap, frameRect)
    } ?: bitmap.recycle()
}
