/*
 * Builds the capture view models over the session's services and defines the document capture
 * screen shared by both versions, with one subclass per version. The shared fragment connects the
 * shutter and the auto/manual switch to the view model, collects the view model's camera and
 * progress states while the view is started, and pauses or resumes the view model along with the
 * fragment. The camera is created in startCamera from the subclass's frame and event handlers and
 * stopped in onDestroyView. Camera events go back to the view model, which later fires
 * CapturedPagesEvent, and the fragment finishes with those pages under RESULT_PAGES. v2
 * (HintParent) takes its title from CaptureStateProvider, while v1 (CaptureFragment) renders
 * through HandleCheckResultCoroutine and skips bitmap frames while one is being checked.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.finishWithResult
import com.ixrevan.sns.core.widget.SNSSegmentedToggleView
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.core.presentation.camera.BitmapFrame
import com.ixrevan.sns.internal.core.presentation.camera.CameraCaptureEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraErrorEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraFrame
import com.ixrevan.sns.internal.core.presentation.camera.CameraStartedEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraX
import com.ixrevan.sns.internal.core.presentation.camera.ImageProxyFrame
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.domain.DocumentsUploaderImpl
import com.ixrevan.sns.internal.features.presentation.camera.CameraFragment
import com.ixrevan.sns.internal.features.domain.documents.PreferredDocumentRequest
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.ml.docdetector.DocumentDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.ixrevan.sns.internal.features.presentation.camera.CameraTitleState
import kotlinx.coroutines.withContext

/** Builds a capture view model of either version over the session's services. */
internal fun <VM : DocumentCaptureViewModel> BaseFragment<*, *, *>.captureViewModels(
    create: (Bundle, com.ixrevan.sns.internal.features.data.repository.common.CommonRepository,
             com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository,
             DocumentsUploaderImpl, com.ixrevan.sns.internal.features.domain.DocumentSender, DocumentDetector) -> VM,
) = object : ViewModelProvider.Factory {
    // The VM that create builds is cast to T without checking modelClass, so this factory must
    // only be asked for that view model type.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each view model gets its own new DocumentsUploaderImpl and DocumentDetector, built from
        // the container's current values.
        val s: ServiceContainer = serviceLocator
        return create(requireArguments(), s.commonRepository.value, s.dynamicRepository.value,
            DocumentsUploaderImpl(s.documentsApi.value), s.documentSender.value, DocumentDetector()) as T
    }
}

/**
 * The document capture screen of both versions: the camera preview, the side's title, the auto/manual switch, the
 * hints, the shutter, the take-picture and upload progress. Finishes with the pages under `result_pages`.
 */
internal abstract class DocumentCaptureFragment<VM : DocumentCaptureViewModel> :
    CameraFragment<ViewBinding, DocumentCaptureViewState, VM>() {

    /**
     * A missing EXTRA_DOCUMENT_TYPE gives an empty string, and requireArguments throws if the
     * fragment has no arguments.
     */
    override val idDocSetType: String get() = requireArguments().getString("EXTRA_DOCUMENT_TYPE").orEmpty()
    override val layoutId: Int get() = R.layout.sns_fragment_document_capture

    /**
     * Set in startCamera and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var camera: CameraX? = null

    inner class CameraViews {
        /**
         * Looked up on every read, so it is null before the view is created and after it is
         * destroyed.
         */
        val previewView: PreviewView? get() = view?.findViewById(R.id.sns_camera_preview)
    }

    val cameraViews = CameraViews()
    val cameraHost get() = this

    /** Frame to preview matrix, its inverse, and the visible preview in frame pixels. */
    val transformMatrix = Matrix()
    /**
     * These are vals, so they are updated in place through set and never replaced.
     */
    val inverseMatrix = Matrix()
    val cropRectF = RectF()
    val cropRect = Rect()

    /**
     * Read by startCamera and passed to CameraX; each subclass supplies its own.
     */
    abstract val frameHandler: suspend (CameraFrame) -> Unit
    abstract val eventHandler: (CameraEvent) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sns_primary_button).setOnClickListener { viewModel.takePicture(requireContext()) }
        view.findViewById<SNSSegmentedToggleView>(R.id.sns_autocapture_switch).onItemSelected = toggleListener()
        // repeatOnLifecycle cancels both collectors when the view stops and starts them again on
        // start. Each collect is in its own launch because collect never returns, so a second
        // collect placed after the first would never run.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.cameraState.collect { render(it) } }
                launch { viewModel.cameraViewState.collect { render(it) } }
            }
        }
    }

    /** v1 shows its title from the camera state; v2 from its title state ([CaptureStateProvider]). */
    protected open val titleFromCameraState = true

    /**
     * Index 0 is the first item that render passes to setItems (the auto text), so selecting it
     * turns auto capture on.
     */
    open fun toggleListener() = SNSSegmentedToggleView.OnItemSelected { viewModel.setAutoCapture(it == 0) }

    override fun onResume() {
        super.onResume()
        // Clears the view model's pause flag so frames are checked again.
        viewModel.start()
    }

    override fun onPause() {
        // Pauses frame checks and resets the count of good frames before the fragment pauses.
        viewModel.stop()
        super.onPause()
    }

    override fun startCamera() {
        // Bound to viewLifecycleOwner, so the camera follows the view's lifecycle rather than the
        // fragment's.
        camera = CameraX(requireContext(), viewLifecycleOwner, cameraViews.previewView, viewModel.cameraMode(),
            onFrame = frameHandler, onEvent = eventHandler).also { it.start() }
    }

    override fun onDestroyView() {
        // Nulled so that a later startCamera builds a fresh camera.
        camera?.stop()
        camera = null
        super.onDestroyView()
    }

    /** The camera's events: started (the shutter works), a picture taken, or no camera. */
    fun onCameraEvent(event: CameraEvent) {
        // onCameraStarted stores the controller and enables the shutter before cameraStarted runs,
        // so the recording step that follows can find the controller. Errors carry idDocSetType.
        // Any other event is ignored.
        when (event) {
            is CameraStartedEvent -> viewModel.onCameraStarted(event).also { viewModel.cameraStarted(requireContext()) }
            is CameraCaptureEvent -> viewModel.handleCapture(event)
            is CameraErrorEvent -> viewModel.throwError(event.error, idDocSetType)
        }
    }

    /** Room for one frame's pixels. */
    fun obtainBitmap(width: Int, height: Int): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    private fun render(state: com.ixrevan.sns.internal.features.presentation.camera.CameraScreenState) {
        val view = view ?: return
        // Only v1 takes its title from here; v2 sets titleFromCameraState to false.
        if (titleFromCameraState) view.findViewById<TextView>(R.id.sns_title).text = state.hint
        view.findViewById<View>(R.id.sns_primary_button).isEnabled = state.captureEnabled
        view.findViewById<TextView>(R.id.sns_subtitle).apply {
            visibility = if (state.showTiltPrompt) View.VISIBLE else View.GONE
            // The tilt text is loaded in a coroutine, so the subtitle becomes visible before its
            // text is set.
            if (state.showTiltPrompt) viewLifecycleOwner.lifecycleScope.launch { text = getStrings().getString("sns_autocapture_hint_tilt") }
        }
    }

    private fun render(state: CameraViewState) {
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.sns_progress).visibility = if (state.showTakePictureProgress) View.VISIBLE else View.GONE
        // The texts are written only while an upload is shown, so a hidden container keeps its
        // last values.
        view.findViewById<View>(R.id.sns_upload_progress_container).visibility = if (state.upload != null) View.VISIBLE else View.GONE
        state.upload?.let {
            view.findViewById<TextView>(R.id.sns_upload_progress_text).text = it.text
            view.findViewById<LinearProgressIndicator>(R.id.sns_upload_progress).progress = it.progress
        }
    }

    /**
     * v2 uses this; v1 overrides it to do nothing.
     */
    override fun handleSuccessState(state: DocumentCaptureViewState, savedInstanceState: Bundle?) = render(state)

    /** The switch, the auto-capture hint and the frame hint of [state]. */
    open fun render(state: DocumentCaptureViewState) {
        val view = view ?: return
        view.findViewById<SNSSegmentedToggleView>(R.id.sns_autocapture_switch).apply {
            visibility = if (state.switch.visible == true) View.VISIBLE else View.GONE
            // Items are set only while the toggle is empty, so later states do not reset the
            // user's pick. For example, a first visible state with auto true selects item 0.
            if (state.switch.visible == true && childCount == 0) {
                setItems(listOf(state.switch.autoText ?: "", state.switch.manualText ?: ""), if (state.switch.auto == true) 0 else 1)
            }
        }
        val hint = state.autoCaptureHint?.hint
        // An empty hint hides the container, but its text is still written on the next line.
        view.findViewById<View>(R.id.sns_autocapture_hint_container).visibility = if (hint.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.sns_autocapture_hint).text = hint
        view.findViewById<View>(R.id.sns_frame_popup_hint_container).visibility = if (state.frameHint == null) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.sns_text).text = state.frameHint?.text
    }

    /**
     * A ShowPhotoMadeAnimation fades the view to half opacity, then restores full opacity and runs
     * the event's finishCallback.
     */
    override fun handleEvent(event: ViewAction) {
        when (event) {
            is CapturedPagesEvent -> finishWithResult(data = bundleOf(RESULT_PAGES to event.pages))
            is ShowPhotoMadeAnimation -> view?.animate()?.alpha(0.5f)?.withEndAction { view?.alpha = 1f; event.finishCallback() }
            else -> super.handleEvent(event)
        }
    }

    companion object {
        /**
         * The key under which the taken pages are returned to the caller.
         */
        const val RESULT_PAGES = "result_pages"
    }
}

/** Document capture v2, which the pickers also call SNSPhotoDocumentPickerFragment2. */
internal class HintParent : DocumentCaptureFragment<DocumentPhotoProcessor>() {
    /**
     * The DocumentPhotoProcessor constructor reference fills captureViewModels' create parameter.
     */
    override val viewModel: DocumentPhotoProcessor by viewModels { captureViewModels(::DocumentPhotoProcessor) }

    /** Set while a frame is converted and checked; frames arriving meanwhile are dropped. */
    var isProcessingFrame = false

    /**
     * The cast is unchecked, so HintParentCallback must accept a CameraEvent.
     */
    @Suppress("UNCHECKED_CAST")
    override val eventHandler = HintParentCallback(this, 0) as (CameraEvent) -> Unit
    override val frameHandler: suspend (CameraFrame) -> Unit = FrameProcessingLambda(this)

    /** Styles the frame hint, the auto-capture hint and the upload progress. */
    val hints = HintContainer(this)

    /**
     * With this off, the title comes only from the CaptureStateProvider collector in
     * onViewCreated.
     */
    override val titleFromCameraState = false

    /** The shutter's text; the title from the view model's title state. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            view.findViewById<TextView>(R.id.sns_primary_button).text = getStrings().getString("sns_autocapture_action_takePhoto")
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched without repeatOnLifecycle, so this collector keeps running while the view
            // is stopped, until the view is destroyed. A null title or null text leaves the
            // current title unchanged.
            CaptureStateProvider(viewModel).state.collect { title ->
                (title as CameraTitleState?)?.text?.let { view.findViewById<TextView>(R.id.sns_title).text = it }
            }
        }
    }

    override fun render(state: DocumentCaptureViewState) {
        // The base render runs first. The second argument is true whenever a hint object exists,
        // even if its text is null.
        super.render(state)
        hints.hintPresenter.updateHint(state.autoCaptureHint?.hint, state.autoCaptureHint != null)
    }

    // The camera's and the view model's callbacks (HintParentCallback kinds 0, 1, 2).
    companion object {
        @JvmStatic
        fun handleCameraEvent(owner: HintParent, event: CameraEvent): Any {
            // Returns Unit typed as Any, as the callback's signature needs.
            owner.onCameraEvent(event)
            return Unit
        }

        /** A page was taken. */
        @JvmStatic
        fun handleDocumentPage(owner: HintParent, page: DocumentPage): Any {
            // Only logs the page's side and the document type.
            Logger2.d("DocCapture", "page taken: ${page.side} (${owner.idDocSetType})")
            return Unit
        }

        /** The shutter is usable or not. */
        @JvmStatic
        fun handleEnabled(owner: HintParent, enabled: Boolean): Any {
            // Does nothing once the view is gone.
            owner.view?.findViewById<View>(R.id.sns_primary_button)?.isEnabled = enabled
            return Unit
        }

        @JvmStatic
        fun newInstance(request: PreferredDocumentRequest) = DocumentPickerFragmentFactory.newInstance(request)
    }
}

/**
 * Lets the pickers refer to v2 by that name.
 */
internal typealias SNSPhotoDocumentPickerFragment2 = HintParent

/** Document capture v1. */
internal class CaptureFragment : DocumentCaptureFragment<CaptureInteractor>() {
    /**
     * viewModel delegates to this same Lazy, so interactor, interactorState and viewModel all give
     * one instance.
     */
    @JvmField val interactor = viewModels<CaptureInteractor> { captureViewModels(::CaptureInteractor) }
    val interactorState: Lazy<CaptureInteractor> get() = interactor
    override val viewModel: CaptureInteractor by interactor

    /**
     * Set while one bitmap frame is checked, so bitmap frames arriving meanwhile are dropped.
     */
    var isFrameBusy = false
    /**
     * These alias the base class's matrix and rects under v1's names.
     */
    val previewMatrix get() = transformMatrix
    val previewRectF get() = cropRectF
    val frameRect get() = cropRect

    /** The preview's visible area, which the frame's checks take as the document frame. */
    val previewCrop: RectF? get() = previewView()?.let { RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()) }?.takeIf { !it.isEmpty }

    fun previewView() = cameraViews.previewView

    /**
     * Reports the switch's current auto value, which can be null before the switch is set up.
     */
    fun analyticsParams(): LinkedHashMap<String, Any?> = linkedMapOf("auto" to viewModel.currentState().switch.auto)

    /**
     * v1 replaces the base listener's direct setAutoCapture call with its own listener.
     */
    override fun toggleListener() = AutoCaptureToggleListener(this)

    /** v1 renders its state as the interactor keeps it ([HandleCheckResultCoroutine]). */
    override fun handleSuccessState(state: DocumentCaptureViewState, savedInstanceState: Bundle?) = Unit

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of a state when a newer one arrives. The lambda's
            // type is cast without checking.
            viewModel.state.collectLatest(HandleCheckResultCoroutine(this@CaptureFragment, null) as suspend (DocumentCaptureViewState) -> Unit)
        }
    }

    override val eventHandler: (CameraEvent) -> Unit = { onCameraEvent(it) }
    /**
     * Image frames go to processImage with no busy check; only bitmap frames use isFrameBusy.
     */
    override val frameHandler: suspend (CameraFrame) -> Unit = { frame ->
        when (frame) {
            is ImageProxyFrame -> processImage(frame.image, frame.session)
            is BitmapFrame -> if (!isFrameBusy) {
                isFrameBusy = true
                processBitmap(frame.bitmap)
                isFrameBusy = false
            }
        }
    }

    /** Room for one frame's pixels ([ProcessFrameJob]). */
    fun createBitmap(width: Int, height: Int) = obtainBitmap(width, height)

    /** A converted frame, checked on the main thread ([handleFrame]). */
    suspend fun processBitmap(bitmap: Bitmap) = withContext(Dispatchers.Main) { handleFrame(bitmap) }

    /** The screen's view, where the debug timing shows. */
    val container: View? get() = view

    /**
     * For example, 1234 gives "1234 ms".
     */
    companion object {
        /** The debug timing's text. */
        @JvmStatic
        fun formatDuration(ms: Long) = "$ms ms"
    }
}
