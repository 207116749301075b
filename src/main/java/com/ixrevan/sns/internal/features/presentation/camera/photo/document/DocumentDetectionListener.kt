/*
 * Upload callback that turns each progress report into an AutoCaptureHintLambda state transform
 * carrying the progress value. The page and upload state are ignored.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.domain.UploadCallback
import com.ixrevan.sns.internal.features.domain.documents.UploadState

internal class DocumentDetectionListener(private val owner: DocumentPhotoProcessor) : UploadCallback {
    override fun onProgress(data: DocumentPage, state: UploadState, progress: Int) {
        owner.updateState(transform = AutoCaptureHintLambda(progress, null));
    }
}
