package com.ixrevan.sns.internal.features.presentation.preview.photo

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.internal.core.common.ClosedByUser
import com.ixrevan.sns.internal.core.presentation.common.DocumentSourceSelector
import com.ixrevan.sns.internal.core.presentation.common.GalleryPicker
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.domain.documents.FileState
import com.ixrevan.sns.internal.features.domain.documents.FileWithFlag
import com.ixrevan.sns.internal.features.domain.documents.GalleryRequest
import com.ixrevan.sns.internal.features.domain.documents.PendingDocumentImageData
import com.ixrevan.sns.internal.features.domain.documents.PreviewAccepted
import com.ixrevan.sns.internal.features.domain.documents.PreviewResult
import com.ixrevan.sns.internal.features.domain.documents.PreviewRetake
import com.ixrevan.sns.internal.features.presentation.common.CloseEvent
import com.ixrevan.sns.internal.features.presentation.common.DismissBottomSheetIntent
import com.ixrevan.sns.internal.features.presentation.common.ImageSourcePickerEvent
import com.ixrevan.sns.internal.features.presentation.common.OpenCameraIntent
import com.ixrevan.sns.internal.features.presentation.common.PhotoPickResultIntent
import com.ixrevan.sns.internal.features.presentation.common.PreviewShowedIntent
import com.ixrevan.sns.internal.features.presentation.common.ShowImageSourcePickerIntent
import com.ixrevan.sns.internal.features.presentation.common.ShowPreviewEvent
import com.ixrevan.sns.internal.features.presentation.common.WarningSheetEvent
import com.ixrevan.sns.internal.features.presentation.poa.RemoveDocumentIntent
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SNSSimpleDocumentViewerFragment
import com.ixrevan.sns.internal.features.presentation.utils.ContinueEvent
import com.ixrevan.sns.internal.features.presentation.utils.FileItemBinder
import com.ixrevan.sns.internal.features.presentation.utils.UploadTexts
import kotlinx.coroutines.launch

/**
 * The screen of a [PhotoPreviewViewModel] for the [Document] under `ARGS_DOCUMENT`: the picked
 * pages, a slot to add one (camera or gallery, then the simple preview), Continue; the server's
 * warning shows in a dialog and on its page, whose click drops it.
 */
internal abstract class PhotoPreviewFragment<VM : PhotoPreviewViewModel> : BaseFragment<ViewBinding, PhotoPreviewViewState, VM>() {

    override val layoutId: Int get() = R.layout.sns_fragment_payment_method_upload

    private val pickedDocument: Document get() = requireArguments().getParcelable(ARGS_DOCUMENT)!!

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

    /** The screen is closed (the user cancelled, or left from the preview). */
    open fun onClose() = finish()

    /** Closes the screen as the user's close does. */
    fun finish() = finish(ClosedByUser)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.setFragmentResultListener(REQUEST_PREVIEW, viewLifecycleOwner) { _, bundle ->
            val file = previewed
            viewModel.intent(PreviewShowedIntent(when (val answer = bundle.getParcelable<PreviewResult>("result_data")) {
                is PreviewAccepted -> PendingDocumentImageData(file, answer.rotation)
                PreviewRetake -> FileWithFlag(file, false)
                null -> FileState(file)
            }))
        }
        view.findViewById<View>(R.id.sns_primary_button).setOnClickListener { viewModel.onContinue() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bottomSheetState.collect { sheet ->
                if (sheet is WarningSheetEvent) SNSAlertDialogBuilder(requireContext()).setMessage(sheet.message)
                    .setPositiveButton(sheet.buttonText) { _, _ -> viewModel.intent(DismissBottomSheetIntent()) }
                    .setCancelable(false).show()
            }
        }
    }

    internal fun pickFromGallery() =
        galleryPicker.storePendingRequest(GalleryRequest(pickedDocument, arrayOf("image/*", "application/pdf"), ""))

    override fun handleSuccessState(state: PhotoPreviewViewState, savedInstanceState: Bundle?) {
        val view = view ?: return
        val strings = state.previousState.strings
        view.findViewById<TextView>(R.id.sns_title).text = strings?.getString("sns_step_${idDocSetType}_title")
        view.findViewById<TextView>(R.id.sns_subtitle).text = strings?.getString("sns_step_${idDocSetType}_subtitle")
        view.findViewById<TextView>(R.id.sns_primary_button).apply {
            text = strings?.getString("sns_alert_action_confirm")
            isEnabled = !state.documents.isNullOrEmpty() && !state.isUploading
        }
        val list = view.findViewById<LinearLayout>(R.id.sns_list)
        list.removeAllViews()
        val texts = UploadTexts(null, null, null, null, null, null, null)
        // the picked pages, then an empty slot to add one more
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
            ContinueEvent -> viewModel.uploadDocuments()
            is CloseEvent -> onClose()
            else -> super.handleEvent(event)
        }
    }

    companion object {
        const val ARGS_DOCUMENT = "ARGS_DOCUMENT"
        private const val REQUEST_PREVIEW = "REQUEST_PHOTO_VIEWER"
    }
}
