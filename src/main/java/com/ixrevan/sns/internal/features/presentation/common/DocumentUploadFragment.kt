package com.ixrevan.sns.internal.features.presentation.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseFragment.Companion.RESULT_CODE_KEY
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.R
import com.ixrevan.sns.databinding.PoaLayoutBinding
import com.ixrevan.sns.internal.core.presentation.camera.CameraHelper
import com.ixrevan.sns.internal.core.presentation.common.DocumentSourceSelector
import com.ixrevan.sns.internal.core.presentation.common.GalleryPicker
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentCaptureFragment
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.domain.documents.DocumentItem
import com.ixrevan.sns.internal.features.domain.documents.GalleryRequest
import com.ixrevan.sns.internal.features.domain.documents.UploadEvent
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.domain.documents.PreferredDocumentRequest
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SNSSimpleDocumentViewerFragment
import com.ixrevan.sns.internal.features.presentation.utils.FileItemBinder
import com.ixrevan.sns.internal.features.presentation.utils.OpenCameraEvent
import com.ixrevan.sns.internal.features.presentation.utils.UploadTexts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The list-of-files upload screen that the payment-method, proof-of-address (V2) and photo-preview screens share
 * ([Document] under `ARGS_DOCUMENT`): each slot opens the camera/gallery choice, a picked file goes
 * through the simple preview, and the primary button uploads. Its rows call back through [OwnerCallback].
 */
internal abstract class DocumentUploadFragment<VS : ViewState, VM : BaseViewModel<*>> : BaseFragment<PoaLayoutBinding, VS, VM>() {

    protected val pickedDocument: Document get() = requireArguments().getParcelable(ARGS_DOCUMENT)!!

    override val idDocSetType: String get() = pickedDocument.type.value

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) = PoaLayoutBinding.inflate(inflater, container, false)

    /** The view model's intent that drops a file the server refused. */
    protected abstract fun removeIntent(file: DocumentItem): ViewIntent

    protected abstract fun upload()

    private val sourceSelector: DocumentSourceSelector = DocumentSourceSelector(this, { viewModel.intent(OpenCameraIntent.INSTANCE) }, ::pickFromGallery)

    /** A file from the system picker is one final page (the preview then offers no rotation). */
    private val galleryPicker: GalleryPicker = GalleryPicker(sourceSelector) { result ->
        viewModel.intent(PhotoPickResultIntent(DocumentPage(result.file, result.inputFile), null, Activity.RESULT_OK))
    }

    /** Opens the camera; its pages come back through [onPhotoPickResult]. */
    private val cameraHelper = CameraHelper(sourceSelector)

    private val heldPages: Boolean get() = (viewModel as? DocumentsAwareViewModel)?.picker?.getCurrentResults()?.isNotEmpty() == true

    /** The rows' clicks: an empty slot ([onPageSelected]), a row's bin ([onRotationChanged]), a file row ([onDocumentItemChanged]). */
    private val binder = FileItemBinder(OwnerCallback(this, 0)::invoke, OwnerCallback(this, 1)::invoke, OwnerCallback(this, 2)::invoke)

    /** The files of the rows shown, in order (null: an empty slot). */
    private var shownFiles: List<DocumentItem?> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the preview's answer (confirmed, retaken or left) goes to the view model as it is
        parentFragmentManager.setFragmentResultListener(REQUEST_PREVIEW, viewLifecycleOwner, OwnerResultCallback(this, 1))
        requireActivity().supportFragmentManager.setFragmentResultListener(CameraHelper.REQUEST_CAMERA_PICKER, viewLifecycleOwner, OwnerResultCallback(this, 0))
        viewBinding?.snsPrimaryButton?.setOnClickListener { upload() }
    }

    /** Offers the sources for one more page at the add slot (the last one). */
    protected fun addPage() {
        val list = viewBinding?.snsList ?: return
        list.getChildAt(list.childCount - 1)?.let { sourceSelector.show(it) }
    }

    internal fun pickFromGallery() =
        galleryPicker.storePendingRequest(GalleryRequest(pickedDocument, arrayOf("image/*", "application/pdf"), ""))

    /** The screen's bottom sheet, which shows the warnings. */
    val bottomSheetView: SNSCommonBottomSheetView? get() = view?.findViewById(R.id.sns_bottom_sheet)

    /**
     * Shows each warning of [sheets] in a [WarningBottomSheet]; its close sends the warning's dismiss intent (what the
     * first commit's WarningEventCollector does; it stays out of the build: its close goes through SwitchInvoker).
     */
    protected fun showWarningSheets(sheets: Flow<*>) {
        viewLifecycleOwner.lifecycleScope.launch {
            sheets.collect { sheet ->
                if (sheet is WarningSheetEvent) bottomSheetView?.let { view ->
                    WarningBottomSheet(view) { viewModel.intent(sheet.intent) }.show(sheet.message, sheet.buttonText)
                }
            }
        }
    }

    /** Shows the texts and one file row per (file, clickable, optional) slot. */
    protected fun showFiles(title: CharSequence?, subtitle: CharSequence?, button: CharSequence?, buttonEnabled: Boolean, slots: List<Triple<DocumentItem?, Boolean, Boolean>>) {
        val binding = viewBinding ?: return
        binding.snsTitle.text = title
        binding.snsSubtitle.text = subtitle
        binding.snsPrimaryButton.text = button
        binding.snsPrimaryButton.isEnabled = buttonEnabled
        binding.snsList.removeAllViews()
        shownFiles = slots.map { it.first }
        val texts = UploadTexts(null, null, null, null, null, null, null)
        val rows = slots.mapIndexed { index, (doc, clickable, optional) ->
            SNSFileItemView(requireContext()).apply { id = index + 1 }.also {
                binder.bind(it, doc, clickable, optional, texts)
                binding.snsList.addView(it)
            }
        }
        // row i's bin drops shownFiles[i]
        binder.bindIcons(*rows.toTypedArray())
    }

    override fun handleEvent(event: ViewAction) {
        when (event) {
            is ImageSourcePickerEvent -> view?.findViewById<View>(event.viewId)?.let { sourceSelector.show(it) }
            is OpenCameraEvent -> cameraHelper.openCamera(PreferredDocumentRequest(false, event.document, listOf(IdentitySide.Front), false,
                event.idDocType, event.retake, null, event.country, false))
            // the pick ended without a page to add (a gallery file not taken, nothing more to pick): the list stays
            is CloseEvent -> Unit
            is ShowPreviewEvent -> {
                navigateTo(SNSSimpleDocumentViewerFragment().apply {
                    arguments = bundleOf("image_data" to event.preview, "doc_set_type" to idDocSetType)
                }.forResult(REQUEST_PREVIEW), "SNSSimpleDocumentViewerFragment")
            }
            else -> super.handleEvent(event)
        }
    }

    companion object {
        const val ARGS_DOCUMENT = "ARGS_DOCUMENT"
        private const val REQUEST_PREVIEW = "REQUEST_PHOTO_VIEWER"

        /** The source picker's answer: the camera was chosen. */
        const val RESULT_CAMERA = "result_camera"

        /** The instructions' answer: shown to the end, and the event that follows. */
        const val RESULT_SUCCESS = "result_success"
        const val RESULT_PAYLOAD = "result_payload"

        /**
         * An empty slot (view [viewId]) was clicked: the first one asks the view model for the source
         * (ShowImageSourcePickerIntent); once pages are held, the slot adds another from the source the user chooses.
         */
        @JvmStatic
        fun onPageSelected(fragment: DocumentUploadFragment<*, *>, viewId: Int): Any {
            val slot = fragment.view?.findViewById<View>(viewId)
            if (fragment.heldPages && slot != null) fragment.sourceSelector.show(slot)
            else fragment.viewModel.intent(ShowImageSourcePickerIntent(viewId))
            return Unit
        }

        /**
         * The camera answered with its pages ([DocumentCaptureFragment.RESULT_PAGES]): each goes to the view model as
         * taken, with the camera's result code; a camera page can still be turned in its preview.
         */
        @JvmStatic
        fun onPhotoPickResult(fragment: DocumentUploadFragment<*, *>, requestKey: String, bundle: Bundle) {
            val resultCode = bundle.getInt(RESULT_CODE_KEY, Activity.RESULT_OK)
            bundle.getParcelableArrayList<DocumentPage>(DocumentCaptureFragment.RESULT_PAGES).orEmpty().forEach {
                fragment.viewModel.intent(PhotoPickResultIntent(it.copy(isFinal = false), null, resultCode))
            }
        }

        /** The preview's answer (confirmed, retaken or left) goes to the view model as it is. */
        @JvmStatic
        fun onPreviewResult(fragment: DocumentUploadFragment<*, *>, requestKey: String, bundle: Bundle) {
            bundle.getParcelable<UploadEvent>("result_data")?.let { fragment.viewModel.intent(PreviewShowedIntent(it)) }
        }

        /** The source the user chose ([RESULT_CAMERA]: the camera, else the system picker). */
        @JvmStatic
        fun onSourcePickerResult(fragment: DocumentUploadFragment<*, *>, requestKey: String, bundle: Bundle) {
            if (bundle.getBoolean(RESULT_CAMERA)) fragment.viewModel.intent(OpenCameraIntent.INSTANCE) else fragment.pickFromGallery()
        }

        /** The instructions were shown ([RESULT_SUCCESS]); their [RESULT_PAYLOAD] event is the view model's to fire. */
        @JvmStatic
        fun onInstructionsResult(fragment: DocumentUploadFragment<*, *>, requestKey: String, bundle: Bundle) {
            fragment.viewModel.intent(InstructionsShowedIntent(bundle.getBoolean(RESULT_SUCCESS), bundle.getParcelable(RESULT_PAYLOAD)))
        }

        /** The bin of row [index] was clicked: its file is dropped. */
        @JvmStatic
        fun onRotationChanged(fragment: DocumentUploadFragment<*, *>, index: Int): Any {
            fragment.shownFiles.getOrNull(index)?.let { fragment.viewModel.intent(fragment.removeIntent(it)) }
            return Unit
        }

        /** A file row was clicked (a refused page): it is dropped. */
        @JvmStatic
        fun onDocumentItemChanged(fragment: DocumentUploadFragment<*, *>, item: DocumentItem): Any {
            fragment.viewModel.intent(fragment.removeIntent(item))
            return Unit
        }
    }
}
