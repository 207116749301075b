package com.ixrevan.sns.internal.features.presentation.poa

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.domain.DocumentsUploaderImpl
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCaseImpl
import com.ixrevan.sns.internal.features.domain.documents.DocumentItem
import com.ixrevan.sns.internal.features.domain.documents.SelectedDocument
import com.ixrevan.sns.internal.features.domain.utils.Logger2
import com.ixrevan.sns.internal.features.presentation.common.CloseEvent
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import com.ixrevan.sns.internal.features.presentation.common.DocumentUploadFragment

/**
 * Proof of address (the V2 screen, [ProofOfAddressViewModel]): the user adds files (photos or PDFs)
 * one by one, each through its preview, removes or rotates them, and uploads them; the server's
 * warnings show on the files; the screen finishes once the server took them all.
 */
internal class ProofOfAddressFragmentV2 : DocumentUploadFragment<ProofOfAddressViewState, ProofOfAddressViewModel>() {

    override val viewModel: ProofOfAddressViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = serviceLocator.let {
                ProofOfAddressViewModel(
                    pickedDocument, it.commonRepository.value, DocumentsUseCaseImpl(), it.dynamicRepository.value,
                    it.documentsUseCase.value, DocumentPicker(pickedDocument, DocumentsUploaderImpl(it.documentsApi.value)), Logger2(), it,
                ) as T
            }
        }
    }

    /** The picked page a list row shows ([rowOf]). */
    override fun removeIntent(file: DocumentItem) =
        RemoveDocumentIntent((viewModel.viewState.value as ProofOfAddressViewState).documents!!.first { it.path == file.path })

    override fun upload() = viewModel.uploadDocuments()

    override fun handleSuccessState(state: ProofOfAddressViewState, savedInstanceState: Bundle?) {
        val strings = state.previousState.strings
        val prefix = "sns_step_${idDocSetType}_"
        // the picked files, then an empty slot to add one more
        showFiles(strings?.getString(prefix + "title"), strings?.getString(prefix + "subtitle"), strings?.getString("sns_alert_action_confirm"),
            !state.documents.isNullOrEmpty() && !state.isUploading, (state.documents.orEmpty().map(::rowOf) + null).map { Triple(it, !state.isUploading, false) })
    }

    /** [document] as a list row: its picture, file, rotation, warning as the error and upload state. */
    private fun rowOf(document: SelectedDocument) = with(document) { DocumentItem(bitmap, file, rotation, hasRotation, path, warning, status) }

    override fun handleEvent(event: ViewAction) {
        when (event) {
            is DocumentUploadedEvent -> finish(FinishReason.Completed(true))
            else -> super.handleEvent(event)
        }
    }

    companion object {
        const val ARGS_DOCUMENT = DocumentUploadFragment.ARGS_DOCUMENT

        fun newInstance(document: Document) = ProofOfAddressFragmentV2().apply { arguments = bundleOf(ARGS_DOCUMENT to document) }
    }
}
