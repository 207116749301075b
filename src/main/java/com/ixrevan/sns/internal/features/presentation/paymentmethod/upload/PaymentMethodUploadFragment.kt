/*
 * Shows the payment-method upload step on top of DocumentUploadFragment. The fragment builds its
 * view model from the picked document, the photos amount and the service locator's repositories
 * and use cases. It sends removal and upload requests to that view model. It draws each DocUpload
 * state as a title, subtitle, button and file rows, and finishes the step as completed when
 * UploadSucceeded arrives.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount
import com.ixrevan.sns.internal.features.domain.DocumentsUploaderImpl
import com.ixrevan.sns.internal.features.domain.documents.DocumentItem
import com.ixrevan.sns.internal.features.domain.utils.Logger2
import com.ixrevan.sns.internal.features.presentation.common.CloseEvent
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import com.ixrevan.sns.internal.features.presentation.common.DocumentUploadFragment

/**
 * Uploads the photo(s) of a payment method ([Document] under `ARGS_DOCUMENT`, [PhotosAmount] under
 * `ARGS_PHOTOS_AMOUNT`): pick from camera or gallery, preview, rotate, remove, upload with
 * progress, the server's warnings; the screen finishes once the server took the document.
 */
internal class PaymentMethodUploadFragment : DocumentUploadFragment<UploadItem, PaymentMethodUploadViewModel>() {

    /**
     * The factory runs once, on the first access to viewModel; viewModels keeps the instance
     * scoped to this fragment after that.
     */
    override val viewModel: PaymentMethodUploadViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val services = serviceLocator
                // requireArguments throws when the fragment has no arguments. A missing photos
                // amount falls back to PhotosAmount.ONE, while the step router passes SOME.
                return PaymentMethodUploadViewModel(
                    pickedDocument,
                    requireArguments().getParcelable(ARGS_PHOTOS_AMOUNT) ?: PhotosAmount.ONE,
                    services.commonRepository.value,
                    services.dynamicRepository.value,
                    DocumentPicker(pickedDocument, DocumentsUploaderImpl(services.documentsApi.value)),
                    services.documentsUseCase.value,
                    services.uploadUseCase.value,
                    object : com.ixrevan.sns.internal.features.data.repository.extensions.DocumentsStorage {},
                    Logger2(),
                ) as T
            }
        }
    }

    override fun removeIntent(file: DocumentItem) = RemoveDocument(file)

    override fun upload() = viewModel.uploadDocuments()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This subscribes to the view model's warning sheets each time a view is created, after
        // the base class has set the view up.
        showWarningSheets(viewModel.bottomSheetState)
    }

    override fun handleSuccessState(state: UploadItem, savedInstanceState: Bundle?) {
        // Only DocUpload is drawn, so any other UploadItem leaves the screen as it was. Each row
        // is a Triple of document, clickable and optional, and a null document is the empty
        // add-file slot.
        if (state !is DocUpload) return
        showFiles(state.title, state.subtitle, state.primaryButton.text, state.primaryButton.isEnabled,
            state.fileChooser.files.map { Triple(it.doc, it.isClickable, it.isOptional) })
    }

    /**
     * UploadSucceeded finishes the step as completed, with true passed to FinishReason.Completed,
     * and every other action goes to the base handling.
     */
    override fun handleEvent(event: ViewAction) {
        when (event) {
            is UploadSucceeded -> finish(FinishReason.Completed(true))
            else -> super.handleEvent(event)
        }
    }

    companion object {
        const val ARGS_DOCUMENT = DocumentUploadFragment.ARGS_DOCUMENT
        const val ARGS_PHOTOS_AMOUNT = "ARGS_PHOTOS_AMOUNT"

        /**
         * When photosAmount is omitted it is ONE, and both values are stored in the arguments
         * under the keys the view model factory reads.
         */
        fun newInstance(document: Document, photosAmount: PhotosAmount = PhotosAmount.ONE) =
            PaymentMethodUploadFragment().apply { arguments = bundleOf(ARGS_DOCUMENT to document, ARGS_PHOTOS_AMOUNT to photosAmount) }
    }
}
