package com.ixrevan.sns.internal.features.presentation.common

import com.ixrevan.sns.internal.features.domain.documents.DocumentImagePickedEvent
import com.ixrevan.sns.internal.features.domain.documents.PendingDocumentImageData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Continuation for pending image user picked
 * */
internal suspend fun DocumentsAwareViewModel.documentImagePicked(pendingImage: DocumentImagePickedEvent): Unit = with(pendingImage) {
    // The cast throws if the event is not PendingDocumentImageData; the finally block still runs
    // in that case.
    try {
        (this as PendingDocumentImageData).let { data ->
            // Rotate only when both the value and the file are known
            if (data.imageThumb != null && data.path != null) {
                picker.rotateImage(data.imageThumb, data.path)
            }
            picker.getBitmaps().let { files ->
                handlePickedDocuments(files, picker.getPendingFiles())
            }
            Unit
        }
    } finally {
        // Progress is hidden on every exit, including a failed cast or a failure while rotating or
        // handling files.
        showProgress(false)
    }
}

/** The coroutine the view model launches for [documentImagePicked] of [pendingImage] (the view model is passed twice). */
internal class DocumentImagePickedContinuation(
    private val viewModel: DocumentsAwareViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val pendingImage: DocumentImagePickedEvent,
    @Suppress("UNUSED_PARAMETER") owner: DocumentsAwareViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.documentImagePicked(pendingImage)
}
