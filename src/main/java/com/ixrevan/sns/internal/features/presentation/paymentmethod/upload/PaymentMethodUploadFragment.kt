package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.common.DocumentSourceSelector
import com.ixrevan.sns.internal.core.presentation.common.GalleryPicker
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount
import com.ixrevan.sns.internal.features.domain.DocumentsUploaderImpl
import com.ixrevan.sns.internal.features.domain.documents.FileState as KeepFile
import com.ixrevan.sns.internal.features.domain.documents.FileWithFlag
import com.ixrevan.sns.internal.features.domain.documents.GalleryRequest
import com.ixrevan.sns.internal.features.domain.documents.PendingDocumentImageData
import com.ixrevan.sns.internal.features.domain.documents.PreviewAccepted
import com.ixrevan.sns.internal.features.domain.documents.PreviewResult
import com.ixrevan.sns.internal.features.domain.documents.PreviewRetake
import com.ixrevan.sns.internal.features.domain.utils.Logger2
import com.ixrevan.sns.internal.features.presentation.common.CloseEvent
import com.ixrevan.sns.internal.features.presentation.common.DismissBottomSheetIntent
import com.ixrevan.sns.internal.features.presentation.common.ImageSourcePickerEvent
import com.ixrevan.sns.internal.features.presentation.common.OpenCameraIntent
import com.ixrevan.sns.internal.features.presentation.common.PhotoPickResultIntent
import com.ixrevan.sns.internal.features.presentation.common.PreviewShowedIntent
import com.ixrevan.sns.internal.features.presentation.common.ShowImageSourcePickerIntent
import com.ixrevan.sns.internal.features.presentation.common.ShowPreviewEvent
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SNSSimpleDocumentViewerFragment
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import com.ixrevan.sns.internal.features.presentation.utils.FileItemBinder
import com.ixrevan.sns.internal.features.presentation.utils.UploadTexts
import kotlinx.coroutines.launch

/**
 * Uploads the photo(s) of a payment method ([Document] under `ARGS_DOCUMENT`, [PhotosAmount] under
 * `ARGS_PHOTOS_AMOUNT`): pick from camera or gallery, preview, rotate, remove, upload with
 * progress, the server's warnings; the screen finishes once the server took the document.
 */
internal class PaymentMethodUploadFragment : BaseFragment<ViewBinding, UploadItem, PaymentMethodUploadViewModel>() {

    private val document: Document get() = requireArguments().getParcelable(ARGS_DOCUMENT)!!

    override val idDocSetType: String get() = document.type.value
    override val layoutId: Int get() = R.layout.sns_fragment_payment_method_upload

    override val viewModel: PaymentMethodUploadViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val services = serviceLocator
                return PaymentMethodUploadViewModel(
                    document,
                    requireArguments().getParcelable(ARGS_PHOTOS_AMOUNT) ?: PhotosAmount.ONE,
                    services.commonRepository.value,
                    services.dynamicRepository.value,
                    DocumentPicker(document, DocumentsUploaderImpl(services.documentsApi.value)),
                    services.documentsUseCase.value,
                    services.uploadUseCase.value,
                    object : com.ixrevan.sns.internal.features.data.repository.extensions.DocumentsStorage {},
                    Logger2(),
                ) as T
            }
        }
    }

    private val sourceSelector = DocumentSourceSelector(this, { viewModel.intent(OpenCameraIntent.INSTANCE) }, ::pickFromGallery)

    /** A file from the system picker is one final page (the preview then offers no rotation). */
    private val galleryPicker = GalleryPicker(this) { result ->
        viewModel.intent(PhotoPickResultIntent(DocumentPage(result.file, result.inputFile), null, Activity.RESULT_OK))
    }

    private val binder = FileItemBinder(
        onItemClick = { viewModel.intent(ShowImageSourcePickerIntent(it as Int)) },
        onRemoveClick = {},
        onRetryClick = { viewModel.intent(RemoveDocument(it)) },
    )

    /** The file the preview shows, to turn its answer into the view model's. */
    private var previewed: java.io.File? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.setFragmentResultListener(REQUEST_PREVIEW, viewLifecycleOwner) { _, bundle ->
            val file = previewed
            viewModel.intent(PreviewShowedIntent(when (val answer = bundle.getParcelable<PreviewResult>("result_data")) {
                is PreviewAccepted -> PendingDocumentImageData(file, answer.rotation)
                PreviewRetake -> FileWithFlag(file, false)
                null -> KeepFile(file)
            }))
        }
        view.findViewById<View>(R.id.sns_primary_button).setOnClickListener { viewModel.uploadDocuments() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bottomSheetState.collect { sheet ->
                if (sheet is com.ixrevan.sns.internal.features.presentation.common.WarningSheetEvent) {
                    SNSAlertDialogBuilder(requireContext()).setMessage(sheet.message)
                        .setPositiveButton(sheet.buttonText) { _, _ -> viewModel.intent(DismissBottomSheetIntent()) }
                        .setCancelable(false).show()
                }
            }
        }
    }

    internal fun pickFromGallery() =
        galleryPicker.storePendingRequest(GalleryRequest(document, arrayOf("image/*", "application/pdf"), ""))

    override fun handleSuccessState(state: UploadItem, savedInstanceState: Bundle?) {
        val view = view ?: return
        if (state !is DocUpload) return
        view.findViewById<TextView>(R.id.sns_title).text = state.title
        view.findViewById<TextView>(R.id.sns_subtitle).text = state.subtitle
        view.findViewById<TextView>(R.id.sns_primary_button).apply {
            text = state.primaryButton.text
            isEnabled = state.primaryButton.isEnabled
        }
        val list = view.findViewById<LinearLayout>(R.id.sns_list)
        list.removeAllViews()
        val texts = UploadTexts(null, null, null, null, null, null, null)
        state.fileChooser.files.forEachIndexed { index, slot ->
            val item = SNSFileItemView(requireContext()).apply { id = index + 1 }
            binder.bind(item, slot.doc, slot.isClickable, slot.isOptional, texts)
            list.addView(item)
        }
    }

    override fun handleEvent(event: ViewAction) {
        when (event) {
            is ImageSourcePickerEvent -> view?.findViewById<View>(event.viewId)?.let { sourceSelector.show(it) }
            is ShowPreviewEvent -> {
                previewed = event.preview.file
                navigateTo(SNSSimpleDocumentViewerFragment().apply {
                    arguments = bundleOf("image_data" to event.preview, "doc_set_type" to idDocSetType)
                }.forResult(REQUEST_PREVIEW), "SNSSimpleDocumentViewerFragment")
            }
            is UploadSucceeded, is CloseEvent -> finish(FinishReason.Completed(event is UploadSucceeded))
            else -> super.handleEvent(event)
        }
    }

    companion object {
        const val ARGS_DOCUMENT = "ARGS_DOCUMENT"
        const val ARGS_PHOTOS_AMOUNT = "ARGS_PHOTOS_AMOUNT"
        private const val REQUEST_PREVIEW = "REQUEST_PHOTO_VIEWER"

        fun newInstance(document: Document, photosAmount: PhotosAmount = PhotosAmount.ONE) =
            PaymentMethodUploadFragment().apply { arguments = bundleOf(ARGS_DOCUMENT to document, ARGS_PHOTOS_AMOUNT to photosAmount) }
    }
}
