package com.ixrevan.sns.internal.features.presentation.poa

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.common.DocumentSourceSelector
import com.ixrevan.sns.internal.core.presentation.common.GalleryPicker
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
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

/**
 * Proof of address (the V2 screen, [ProofOfAddressViewModel]): the user adds files (photos or PDFs)
 * one by one, each through its preview, removes or rotates them, and uploads them; the server's
 * warnings show on the files; the screen finishes once the server took them all.
 */
internal class ProofOfAddressFragmentV2 : BaseFragment<ViewBinding, ProofOfAddressViewState, ProofOfAddressViewModel>() {

    private val document: Document get() = requireArguments().getParcelable(ARGS_DOCUMENT)!!

    override val idDocSetType: String get() = document.type.value
    override val layoutId: Int get() = R.layout.sns_fragment_payment_method_upload

    override val viewModel: ProofOfAddressViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = serviceLocator.let {
                ProofOfAddressViewModel(
                    document, it.commonRepository.value, it.documentSelector.value, it.dynamicRepository.value,
                    it.documentsUseCase.value, DocumentPicker(document, DocumentsUploaderImpl(it.documentsApi.value)), Logger2(), it,
                ) as T
            }
        }
    }

    private val sourceSelector = DocumentSourceSelector(this, { viewModel.intent(OpenCameraIntent.INSTANCE) }, ::pickFromGallery)

    private val galleryPicker = GalleryPicker(this) { result ->
        viewModel.intent(PhotoPickResultIntent(DocumentPage(result.file, result.inputFile), null, Activity.RESULT_OK))
    }

    private val binder = FileItemBinder(
        onItemClick = { viewModel.intent(ShowImageSourcePickerIntent(it as Int)) },
        onRemoveClick = {},
        onRetryClick = { viewModel.intent(RemoveDocumentIntent(it)) },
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
    }

    internal fun pickFromGallery() =
        galleryPicker.storePendingRequest(GalleryRequest(document, arrayOf("image/*", "application/pdf"), ""))

    override fun handleSuccessState(state: ProofOfAddressViewState, savedInstanceState: Bundle?) {
        val view = view ?: return
        val strings = state.previousState.strings
        val prefix = "sns_step_${idDocSetType}_"
        view.findViewById<TextView>(R.id.sns_title).text = strings?.getString(prefix + "title")
        view.findViewById<TextView>(R.id.sns_subtitle).text = strings?.getString(prefix + "subtitle")
        view.findViewById<TextView>(R.id.sns_primary_button).apply {
            text = strings?.getString("sns_alert_action_confirm")
            isEnabled = !state.documents.isNullOrEmpty() && !state.isUploading
        }
        val list = view.findViewById<LinearLayout>(R.id.sns_list)
        list.removeAllViews()
        val texts = UploadTexts(null, null, null, null, null, null, null)
        // the picked files, then an empty slot to add one more
        (state.documents.orEmpty() + null).forEachIndexed { index, doc ->
            val item = SNSFileItemView(requireContext()).apply { id = index + 1 }
            binder.bind(item, doc, !state.isUploading, false, texts)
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
            is DocumentUploadedEvent, is CloseEvent -> finish(FinishReason.Completed(event is DocumentUploadedEvent))
            else -> super.handleEvent(event)
        }
    }

    companion object {
        const val ARGS_DOCUMENT = "ARGS_DOCUMENT"
        private const val REQUEST_PREVIEW = "REQUEST_PHOTO_VIEWER"

        fun newInstance(document: Document) = ProofOfAddressFragmentV2().apply { arguments = bundleOf(ARGS_DOCUMENT to document) }
    }
}
