/*
 * Adapts DocumentsAwareViewModel's hooks to a second set of abstract callbacks. Each final
 * override forwards its arguments in the same order to one abstract method; only the picked
 * bitmaps are first wrapped by PickedDocuments.of. Because the overrides are final, a subclass can
 * only implement the abstract callbacks and cannot change this routing.
 */
package com.ixrevan.sns.internal.features.presentation.common

import com.ixrevan.sns.internal.features.data.model.common.AttachedDocument
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUploadResult
import com.ixrevan.sns.internal.features.domain.documents.UploadOutcome
import com.ixrevan.sns.internal.features.domain.documents.UploadState
import com.ixrevan.sns.internal.features.domain.documents.UploadStatus
import com.ixrevan.sns.internal.features.domain.utils.Logger2
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import com.ixrevan.sns.internal.features.presentation.utils.PickedDocuments
import java.io.File

/**
 * The documents-aware base as the proof-of-address (V2) view model takes it: the picker's results reach it as
 * [onDocumentsSelected] (the pages with their bitmaps and rotations), the upload as [onDocumentUploadProgress],
 * [onDocumentsUploadFinished] and [onDocumentsUploadError], a turn of a page as [onImageRotationChanged].
 */
internal abstract class ImageDocumentsAwareViewModel(
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    picker: DocumentPicker,
    logger: Logger2,
) : DocumentsAwareViewModel(commonRepository, dynamicRepository, picker, logger) {

    /**
     * Receives the wrapped bitmaps together with the page list that handlePickedDocuments gets.
     */
    abstract fun onDocumentsSelected(result: PickedDocuments, attachedDocuments: List<AttachedDocument>)

    /**
     * Suspending: processDocuments waits for as long as the subclass's handler runs.
     */
    abstract suspend fun onDocumentsUploadFinished(result: DocumentsUploadResult)

    /**
     * The first argument is the message that showError receives, passed under this parameter name.
     */
    abstract fun onDocumentsUploadError(requestID: String?, exception: Throwable)

    /**
     * Gets onDocumentResult's page, its upload state and its code, in that order.
     */
    abstract fun onDocumentUploadProgress(idDocTypeData: AttachedDocument, documentUpload: UploadStatus, doc: Int)

    /**
     * The forwarding path always passes a non-null file, even though this parameter accepts null.
     */
    abstract fun onImageRotationChanged(rotation: Int, file: File?)

    /**
     * The bitmaps are wrapped afresh for each selection; the page list goes on as
     * attachedDocuments.
     */
    final override fun handlePickedDocuments(bitmapsWithProperties: BitmapsWithProperties, list: List<DocumentPage>) =
        onDocumentsSelected(PickedDocuments.of(bitmapsWithProperties), list)

    final override suspend fun processDocuments(uploadOutcome: UploadOutcome) = onDocumentsUploadFinished(uploadOutcome)

    /**
     * The message lands in requestID and the throwable in exception.
     */
    final override fun showError(message: String?, throwable: Throwable) = onDocumentsUploadError(message, throwable)

    final override fun onDocumentResult(documentPage: DocumentPage, uploadState: UploadState, code: Int) =
        onDocumentUploadProgress(documentPage, uploadState, code)

    final override fun rotateImage(rotation: Int, file: File) = onImageRotationChanged(rotation, file)
}

/** The upload screen's strings as last loaded (empty before). */
internal suspend fun DocumentsAwareViewModel.getStrings(): StringResources = getData().strings ?: StringResources()
