/*
 * Handles one bitmap frame for the owner. When a frame is shown and the camera is not in the
 * legacy seamless mode, it rebuilds the owner's shared crop rectangle from the preview size. It
 * then passes the bitmap and that crop to the view model's handleFrame.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.graphics.Bitmap
import android.graphics.RectF
import com.ixrevan.sns.internal.core.common.setImageToViewMatrix
import com.ixrevan.sns.internal.core.presentation.camera.CameraX.Mode
import kotlinx.coroutines.CoroutineScope

internal class BitmapFrameLambda(private val owner: HintParent, private val bitmap: Bitmap) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = owner.viewModel;
        val visible = value.frameState.value.isFrameShown == true && value.cameraMode() != Mode.SEAMLESS_DOC_CAPTURE_LEGACY;
        val previewView = owner.cameraHost.cameraViews.previewView
        // No preview gives an empty rect, so the crop step is skipped and cropRect keeps its
        // previous value.
        val rect = if (previewView != null) RectF(0f, 0f, previewView.width.toFloat(), previewView.height.toFloat()) else RectF();
        // Map the visible preview area back into bitmap coordinates to get the crop rectangle
        if (visible && !rect.isEmpty) {
            setImageToViewMatrix(owner.transformMatrix, bitmap.width, bitmap.height, rect.width().toInt(), rect.height().toInt())
            owner.transformMatrix.invert(owner.inverseMatrix)
            owner.cropRectF.set(rect)
            owner.inverseMatrix.mapRect(owner.cropRectF)
            owner.cropRect.set(owner.cropRectF.left.toInt(), owner.cropRectF.top.toInt(), owner.cropRectF.right.toInt(), owner.cropRectF.bottom.toInt())
        }
        val context = owner.context;
        val result = if (context == null) `SNSPhotoDocumentPickerViewModel2$FrameHandleResult`.RELEASED
        else owner.viewModel.handleFrame(context, bitmap, owner.cropRect) ?: `SNSPhotoDocumentPickerViewModel2$FrameHandleResult`.RELEASED
        // A null context or a null handler result counts as RELEASED, so the bitmap is recycled
        // here.
        if (result == `SNSPhotoDocumentPickerViewModel2$FrameHandleResult`.RELEASED) bitmap.recycle()
    }
}
