/*
 * Shows a camera preview for one verification step and turns the shutter into either a photo or a
 * video. In photo mode the shutter goes to SelfieViewModel.takePicture, which disables the shutter
 * and fires TakePictureAction. handleEvent then takes the picture once the camera's controller
 * exists, and parks the action until CameraStartedEvent if it does not. In video mode
 * toggleRecording starts a recording in the cache directory, and the next tap stops it and opens
 * SelfiePreview, whose RESULT_OK finishes the step. The companion's static functions build the
 * view model in the fragment's own store and route camera results and pages back into it.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseFragment.Companion.RESULT_CODE_KEY
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.core.presentation.camera.CameraController
import com.ixrevan.sns.internal.core.presentation.camera.CameraErrorEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraResult
import com.ixrevan.sns.internal.core.presentation.camera.CameraStartedEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraX
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreview
import com.ixrevan.sns.internal.features.presentation.camera.CameraFragment
import com.ixrevan.sns.internal.features.presentation.camera.CameraTitleState
import com.ixrevan.sns.internal.features.domain.DocumentsUploaderImpl
import kotlinx.coroutines.launch
import java.io.File

/**
 * The selfie photo of step `EXTRA_DOCUMENT_TYPE` (front camera): the shutter takes the picture,
 * which is uploaded as the step's document. [DocumentFragment] is the same with the back camera.
 * With `EXTRA_VIDEO_REQUIRED` the shutter starts and stops a video instead, then [SelfiePreview] shows it.
 */
internal open class SelfieFragment : CameraFragment<ViewBinding, SelfieViewState, SelfieViewModel>() {
    /**
     * Front camera here; DocumentFragment overrides this with the back camera, and startCamera
     * passes it to CameraX.
     */
    protected open val lensFacing: Int get() = CameraSelector.LENS_FACING_FRONT

    /**
     * Null when the argument is absent; errors and the video preview's Document are keyed by it.
     */
    override val idDocSetType: String? get() = arguments?.getString(EXTRA_DOCUMENT_TYPE)
    override val layoutId: Int get() = R.layout.sns_fragment_selfie
    /**
     * Created on first access; the cast also holds for DocumentFragment, since DocumentViewModel
     * extends SelfieViewModel.
     */
    override val viewModel: SelfieViewModel by lazy { SelfieProviderFunction(this, 0).invoke() as SelfieViewModel }

    private var camera: CameraX? = null
    /**
     * Set only by CameraStartedEvent; while it is null, pictures are parked and toggleRecording
     * does nothing.
     */
    private var controller: CameraController? = null
    /**
     * A TakePictureAction that arrived before the camera started; only the latest is kept, and it
     * is replayed once when the camera starts.
     */
    private var pendingPicture: ViewAction? = null
    /**
     * False when the argument is missing, so the screen then works in photo mode.
     */
    private val videoRequired: Boolean get() = arguments?.getBoolean(EXTRA_VIDEO_REQUIRED) == true
    /**
     * Non-null exactly while a recording runs; toggleRecording uses it to decide between start and
     * stop.
     */
    private var video: File? = null

    /**
     * Overridable so that DocumentFragment can supply its own factory; provideViewModelFactory
     * calls it.
     */
    protected open fun createFactory(): AbstractSavedStateViewModelFactory =
        SelfieViewModelFactory(this, serviceLocator, arguments)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the preview's confirm (the video uploaded) ends the step; its retake comes back to the camera
        parentFragmentManager.setFragmentResultListener(REQUEST_VIDEO, this) { _, result ->
            if (result.getInt(RESULT_CODE_KEY) == Activity.RESULT_OK) viewModel.finish(FinishReason.Completed(true))
        }
        // In photo mode the view model turns captureEnabled off until onCameraResult turns it back
        // on; the video toggle does not touch that state.
        view.findViewById<View>(R.id.sns_selfie_shutter).setOnClickListener { if (videoRequired) toggleRecording() else viewModel.takePicture() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any state that is not a CameraTitleState sets the title text to null.
            SelfieViewModelHolder(viewModel).state.collect { view.findViewById<TextView>(R.id.sns_selfie_title).text = (it as? CameraTitleState)?.text }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Follows captureEnabled, so the shutter stays disabled while a photo capture is in
            // flight.
            viewModel.camera.state.collect { view.findViewById<View>(R.id.sns_selfie_shutter).isEnabled = it.captureEnabled }
        }
    }

    override fun startCamera() {
        val mode = if (videoRequired) CameraX.Mode.VIDEO else CameraX.Mode.PHOTO
        // Per-frame callbacks are ignored; only the start and error events are acted on.
        camera = CameraX(requireContext(), viewLifecycleOwner, requireView().findViewById<PreviewView>(R.id.sns_selfie_preview), mode, lensFacing, onFrame = {}) { event ->
            when (event) {
                is CameraStartedEvent -> {
                    controller = event.controller
                    // The controller is stored before the replay, otherwise handleEvent would find
                    // it null and park the same action again.
                    pendingPicture?.let { pendingPicture = null; handleEvent(it) }
                }
                is CameraErrorEvent -> viewModel.throwError(event.error, idDocSetType)
                else -> {}
            }
        }.also { it.start() }
    }

    /** Starts the video, or stops it and shows it in the preview. */
    private fun toggleRecording() {
        // Taps before the camera has started are ignored.
        val controller = controller ?: return
        val file = video
        if (file == null) {
            // First tap: a new file in the cache directory, named by the current time in
            // milliseconds, is handed to startRecording.
            video = File(requireContext().cacheDir, "video_selfie_${System.currentTimeMillis()}.mp4").also(controller::startRecording)
            return
        }
        // Cleared before the asynchronous stop, so the next tap starts a fresh recording instead
        // of stopping again.
        video = null
        viewLifecycleOwner.lifecycleScope.launch {
            val result = controller.stopRecording()
            // With no file, the result's error is reported against the step and no preview opens.
            val recorded = result.file ?: return@launch viewModel.throwError(result.error!!, idDocSetType)
            // The preview answers under REQUEST_VIDEO; the listener in onViewCreated finishes the
            // step only on RESULT_OK, and any other code leaves this screen open for another
            // recording.
            navigateTo(SelfiePreview.newInstance(Document(StepTypeValue(idDocSetType.orEmpty())), recorded).forResult(REQUEST_VIDEO), REQUEST_VIDEO)
        }
    }

    override fun onDestroyView() {
        // Stopped before the base class tears the view down, since the camera is bound to the
        // view's lifecycle owner.
        camera?.stop()
        camera = null
        super.onDestroyView()
    }

    override fun handleEvent(event: ViewAction) {
        // Only TakePictureAction is handled here; every other event goes to the base fragment.
        if (event !is TakePictureAction) return super.handleEvent(event)
        val controller = controller ?: run { pendingPicture = event; return }
        val file = File(requireContext().cacheDir, "manual_${System.currentTimeMillis()}.jpg")
        // The capture suspends in the view's lifecycle scope, and its result goes to
        // SelfieActionFunction with index 0.
        viewLifecycleOwner.lifecycleScope.launch { SelfieActionFunction(this@SelfieFragment, 0).invoke(controller.takePicture(file)) }
    }

    companion object {
        const val EXTRA_DOCUMENT_TYPE = "EXTRA_DOCUMENT_TYPE"
        const val EXTRA_COUNTRY_CODE = "EXTRA_COUNTRY_CODE"
        const val EXTRA_GALLERY_AVAILABLE = "EXTRA_GALLERY_AVAILABLE"
        const val EXTRA_VIDEO_REQUIRED = "EXTRA_VIDEO_REQUIRED"
        private const val REQUEST_VIDEO = "sns_selfie_video_preview"

        /**
         * Always builds a SelfieFragment; the country code is put only when non-null, so reading
         * it back gives null otherwise.
         */
        fun newInstance(documentType: String, countryCode: String? = null, galleryAvailable: Boolean = false, videoRequired: Boolean = false) = SelfieFragment().apply {
            arguments = bundleOf(EXTRA_DOCUMENT_TYPE to documentType, EXTRA_GALLERY_AVAILABLE to galleryAvailable, EXTRA_VIDEO_REQUIRED to videoRequired)
                .apply { countryCode?.let { putString(EXTRA_COUNTRY_CODE, it) } }
        }

        @JvmStatic
        fun onCameraResult(fragment: SelfieFragment, result: CameraResult): Any {
            // The view model re-enables the shutter and reports any error; only a result with a
            // file yields a page, which goes on to SelfieActionFunction with index 1.
            fragment.viewModel.onCameraResult(result)?.let { SelfieActionFunction(fragment, 1).invoke(it) }
            return Unit
        }

        @JvmStatic
        fun onDocumentPage(fragment: SelfieFragment, page: DocumentPage): Any {
            val services = fragment.serviceLocator
            // Each call builds a new uploader over the service locator's documents API; the view
            // model launches upload and submit, and it finishes the step on success.
            fragment.viewModel.upload(page, DocumentsUploaderImpl(services.documentsApi.value), services.uploadUseCase.value)
            return Unit
        }

        @JvmStatic
        fun provideViewModel(fragment: SelfieFragment) = ViewModelProvider.create(
            SelfieProviderFunction(fragment, 3).invoke() as ViewModelStore,
            SelfieProviderFunction(fragment, 1).invoke() as ViewModelProvider.Factory,
            SelfieProviderFunction(fragment, 4).invoke() as CreationExtras,
        )[if (fragment is DocumentFragment) DocumentViewModel::class else SelfieViewModel::class]

        @JvmStatic
        fun provideViewModelFactory(fragment: SelfieFragment): ViewModelProvider.Factory = fragment.createFactory()

        @JvmStatic
        fun provideViewModelStoreOwner(fragment: SelfieFragment): ViewModelStoreOwner = fragment

        /**
         * Reads the store from the owner that index 2 supplies.
         */
        @JvmStatic
        fun provideViewModelStore(fragment: SelfieFragment) = (SelfieProviderFunction(fragment, 2).invoke() as ViewModelStoreOwner).viewModelStore

        @JvmStatic
        fun provideCreationExtras(fragment: SelfieFragment) = fragment.defaultViewModelCreationExtras

        @JvmStatic
        fun provideDefaultFactory(fragment: SelfieFragment) = fragment.defaultViewModelProviderFactory

        @JvmStatic
        fun provideServiceLocator(fragment: SelfieFragment): ServiceContainer = fragment.serviceLocator
    }
}

/** The plain document photo of step `EXTRA_DOCUMENT_TYPE`: the selfie screen with the back camera. */
internal class DocumentFragment : SelfieFragment() {
    override val lensFacing: Int get() = CameraSelector.LENS_FACING_BACK

    /**
     * Pairs with provideViewModel, which asks for DocumentViewModel when the fragment is a
     * DocumentFragment.
     */
    override fun createFactory(): AbstractSavedStateViewModelFactory = DocumentViewModelFactory(this, serviceLocator, arguments)
}

/** Gives the photo screen's title: its hint over the preview. */
class CollectorAdapter(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * Maps each emitted value to a CameraTitleState holding the hint's text; a value that is not a
     * CameraState2, or that has no hint, gives a null title.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(com.ixrevan.sns.internal.features.presentation.camera.CameraTitleState((value as? com.ixrevan.sns.internal.features.presentation.camera.CameraState2)?.hint?.toString()))
    }
}
