package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.domain.documents.DocumentItem

/** The upload screen's state. */
internal sealed class UploadItem : ViewState()

internal typealias DocUploadViewState = UploadItem

/** The picked files, each as a slot (a null doc is the empty add-file slot). */
internal data class FileChooser(val files: List<FileState>)

/** The upload button: its text, whether it can be pressed, and whether an upload runs. */
internal data class UploadButtonState(val text: String?, val isEnabled: Boolean, val isLoading: Boolean)

/** The document was uploaded and the server took it. */
internal data class UploadSucceeded(val document: Document) : ViewAction

/** The user removes [document] from the picked files. */
internal data class RemoveDocument(val document: DocumentItem) : ViewIntent

/** The screen's state from the picked documents and whether they are uploading; texts from the screen's strings. */
internal class ViewStateTransform(
    private val params: ScreenData,
    private val viewModel: PaymentMethodUploadViewModel,
) : suspend (List<DocumentItem>?, Boolean) -> DocUploadViewState {
    override suspend fun invoke(documents: List<DocumentItem>?, isUploading: Boolean): DocUploadViewState {
        val strings = params.strings
        val prefix = "sns_step_${viewModel.documentType}_upload_"
        val slots = documents.orEmpty().map { FileState(it, isOptional = false, isClickable = !isUploading) }
        // one empty slot while more pages may be added
        val empty = if (documents.isNullOrEmpty() || viewModel.picker.hasMultiplePhotos) listOf(FileState(null, false, !isUploading)) else emptyList()
        return DocUpload(
            title = strings?.getString(prefix + "title").orEmpty(),
            subtitle = strings?.getString(prefix + "subtitle").orEmpty(),
            body = null,
            disclaimer = null,
            fileChooser = FileChooser(slots + empty),
            primaryButton = UploadButtonState(strings?.getString(prefix + "action"), !documents.isNullOrEmpty() && !isUploading, isUploading),
        )
    }
}
