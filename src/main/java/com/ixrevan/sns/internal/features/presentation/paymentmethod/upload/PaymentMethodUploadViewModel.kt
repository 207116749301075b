/*
 * Drives the payment-method document upload screen. Picked pages become a list of DocumentItem in
 * documentsState, and that list is combined with the isUploading flag into DocUploadViewState.
 * Picking goes through handlePickedDocuments, per-page progress through onDocumentResult, and the
 * end of an upload through processDocuments. A DocumentBatch outcome stores per-path warnings that
 * appear as captions, and uploadDocuments refuses to proceed while any item still carries one. A
 * DocumentHolder outcome triggers a final upload request, and its success finishes the picker and
 * fires UploadSucceeded.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewStateParams
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount
import com.ixrevan.sns.internal.features.data.model.common.remote.UploadRequest
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.extensions.DocumentsStorage
import com.ixrevan.sns.internal.features.domain.UploadUseCase
import com.ixrevan.sns.internal.features.domain.documents.DocumentBatch
import com.ixrevan.sns.internal.features.domain.documents.DocumentHolder
import com.ixrevan.sns.internal.features.domain.documents.DocumentItem
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideInfo
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCase
import com.ixrevan.sns.internal.features.domain.documents.UploadFailed
import com.ixrevan.sns.internal.features.domain.documents.UploadIdle
import com.ixrevan.sns.internal.features.domain.documents.UploadIdle.instance as UploadIdle
import com.ixrevan.sns.internal.features.domain.documents.UploadOutcome
import com.ixrevan.sns.internal.features.domain.documents.UploadOutcomeBase
import com.ixrevan.sns.internal.features.domain.documents.UploadState
import com.ixrevan.sns.internal.features.domain.utils.Logger2 as Logger
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker as ScreenStateHolder
import com.ixrevan.sns.internal.features.domain.documents.ImageProperties
import android.graphics.Bitmap
import com.ixrevan.sns.internal.features.domain.utils.TaggedLogger
import com.ixrevan.sns.internal.features.presentation.common.DocumentsAwareViewModel
import com.ixrevan.sns.internal.features.presentation.common.getStrings
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties
import com.ixrevan.sns.internal.features.presentation.utils.DocumentImageUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PaymentMethodUploadViewModel(
    private val document: Document,
    private val photosAmount: PhotosAmount,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    screenState: ScreenStateHolder,
    private val documentsUseCase: DocumentsUseCase,
    private val uploadUseCase: UploadUseCase,
    private val documentsStorage: DocumentsStorage,
    logger: Logger,
) : DocumentsAwareViewModel(commonRepository, dynamicRepository, screenState, logger) {

    private val logger2 = TaggedLogger("SNSBankCardUpload", logger)

    /**
     * True for every amount except ONE. It is pushed to the screen-state holder in init and
     * decides whether picking continues after each selection.
     */
    protected val hasMultiplePhotos = photosAmount != PhotosAmount.ONE
    protected val isTwoPhotos = photosAmount == PhotosAmount.TWO

    /**
     * Null means nothing is picked or the selection was emptied. Updates swap in a new list rather
     * than mutating the current one.
     */
    val documentsState = MutableStateFlow<List<DocumentItem>?>(null)
    val isUploading = MutableStateFlow(false)

    /**
     * Warning texts keyed by file path. They are filled from the last DocumentBatch outcome,
     * reapplied as captions when pages are picked again, and cleared when an upload is allowed to
     * start.
     */
    private var warnings: Map<String, CharSequence>? = null

    override val documentType: String
        get() = "PAYMENT_METHODS"

    init {
        screenState.hasMultiplePhotos = hasMultiplePhotos
    }

    override fun handlePickedDocuments(
        bitmapsWithProperties: BitmapsWithProperties,
        documents: List<DocumentPage>,
    ) {
        val (bitmaps, properties) = bitmapsWithProperties
        logger2.d("onDocumentsSelected, $documents")

        // An empty selection clears the list and restarts picking from the front side.
        if (bitmaps.isEmpty()) {
            documentsState.value = null
            picker.restart(IdentitySide.Front)
        } else {
            // A page with no file path yields null and is dropped by filterNotNull. A page counts
            // as uploaded when its path has stored properties, and its rotation falls back to 0
            // when there are none.
            val items = mutableListOf<DocumentItem?>()
            documents.forEach { page ->
                items += DocumentImageUtils.getFilePath(page)?.let { path ->
                    DocumentItem(
                        image = bitmaps[path] as Bitmap?,
                        file = page.file,
                        rotation = (properties[path] as ImageProperties?)?.rotation ?: 0,
                        isUploaded = properties.containsKey(path),
                        path = path,
                        caption = warnings?.get(path)
                    )
                }
            }
            documentsState.value = items.filterNotNull()
            // When more than one photo is expected, each selection moves the picker on to the next
            // one.
            if (hasMultiplePhotos) {
                picker.pickNext()
            }
        }
    }

    /**
     * Any change to either flow re-runs ViewStateTransform with the latest list and upload flag.
     */
    override fun buildViewStateFlow(params: ViewStateParams): Flow<DocUploadViewState> {
        return combine(
            documentsState,
            isUploading,
            ViewStateTransform(params, this)
        )
    }

    /** The user cancelled: the screen closes. */
    override fun onCancel() = finish(com.ixrevan.sns.internal.core.common.ClosedByUser)

    override fun uploadDocuments() {
        logger2.d("uploadDocuments")
        // The first item with a non-empty caption blocks the upload and its caption is shown. For
        // example, with captions null, empty and X, only X appears and nothing is sent. The upload
        // stays blocked until no item has a caption.
        val documentWarnings = documentsState.value?.firstOrNull { !it.caption.isNullOrEmpty() }
        if (documentWarnings != null) viewModelScope.launch {
            showWarningBottomSheet(documentWarnings.caption!!, getString("sns_alert_action_dismiss"))
        } else {
            // With no pending warnings, the old map is dropped before the base upload runs.
            warnings = null
            super.uploadDocuments()
        }
    }

    private suspend fun showWarnings(documentBatch: DocumentBatch) {
        logger2.d("Show warnings")
        // A failed lookup gives null, which then clears every caption below.
        warnings = documentsUseCase.getWarnings(picker.documentKind, documentBatch, getStrings()).getOrNull()

        // Each item takes its caption from the new map, or null when its path has no entry. It
        // also returns to the idle state, so stale progress is not shown.
        documentsState.update { list ->
            list?.map {
                it.copy(
                    caption = warnings?.get(it.path),
                    state = UploadIdle
                )
            }
        }
    }

    override suspend fun processDocuments(result: UploadOutcome) {
        logger2.d("onDocumentsUploadCompleted, $result")

        // Reset first so the busy state ends whatever the outcome, including the outcomes that are
        // otherwise ignored.
        isUploading.value = false
        when (result) {
            is DocumentHolder -> {
                // A DocumentHolder triggers this final request. On success the picker finishes and
                // UploadSucceeded carries the document; on failure the error goes through
                // showError.
                uploadUseCase.upload(UploadRequest()).fold(
                    onSuccess = {
                        picker.finish()
                        fireEvent(UploadSucceeded(document))
                    },
                    onFailure = { e ->
                        showError(documentType, e)
                    }
                )
            }

            is DocumentBatch -> {
                showWarnings(result)
            }

            is DocumentSideInfo,
            is UploadOutcomeBase,
            is UploadFailed -> {
            }
        }
    }

    override fun onDocumentResult(
        page: DocumentPage,
        progress: UploadState,
        total: Int,
    ) {
        logger2.d("Upload progress ${DocumentImageUtils.getFilePath(page)}:$progress, total:$total")
        // Any progress report marks the screen busy, and only processDocuments or showError clear
        // that flag.
        isUploading.value = true
        // The item whose path equals the page file's absolute path takes the new state. Other
        // items are left unchanged, and a null list stays null.
        documentsState.update {
            it?.map { item ->
                if (item.path == page.file?.absolutePath) {
                    item.copy(state = progress)
                } else {
                    item
                }
            }
        }
    }

    override fun showError(type: String, e: Throwable) {
        logger2.e("onDocumentsUploadError", e)
        // Cleared before the error is passed to throwError, so the busy state does not outlive a
        // failure.
        isUploading.value = false
        throwError(e, type)
    }

    override fun rotateImage(rotation: Int, file: File) {
        // Items are matched by File equality, so only the entry for this file gets the new
        // rotation.
        documentsState.update {
            it?.map { item ->
                if (item.file == file) {
                    item.copy(rotation = rotation)
                } else {
                    item
                }
            }
        }
    }

    override fun intent(intent: ViewIntent) {
        when (intent) {
            is RemoveDocument -> {
                // The page is removed from the picker, and the first equal item is removed from
                // the list. A null list stays null.
                picker.remove(intent.document)
                documentsState.update {
                    it?.toMutableList()?.apply {
                        remove(intent.document)
                    }
                }
            }
            else -> super.intent(intent)
        }
    }
}
