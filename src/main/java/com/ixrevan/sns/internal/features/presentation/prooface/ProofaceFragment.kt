/*
 * Runs a liveness check with the front camera. The fragment starts CameraX and passes every frame
 * and the camera-started event to ProofaceViewModel. The view model feeds these to a
 * LivenessSessionHandler, whose detector, repository and face config are shared with its
 * dependencies. It collects the handler's session state and progress into ProofaceViewState. The
 * fragment renders the hint, the progress and a retry button, and finishes the step once the state
 * is completed. A failed session can be rerun with retry, which waits for the old session to end
 * before starting a new one.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectorConfig
import com.ixrevan.sns.internal.core.presentation.camera.BitmapFrame
import com.ixrevan.sns.internal.core.presentation.camera.CameraErrorEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraFrame
import com.ixrevan.sns.internal.core.presentation.camera.CameraStartedEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraX
import com.ixrevan.sns.internal.core.presentation.camera.ImageProxyFrame
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepositoryImpl
import com.ixrevan.sns.internal.features.presentation.prooface.session.Completed
import com.ixrevan.sns.internal.features.presentation.prooface.session.CompletedSessionState
import com.ixrevan.sns.internal.features.presentation.prooface.session.DeviceIntegrityCollector
import com.ixrevan.sns.internal.features.presentation.prooface.session.ErrorSessionState
import com.ixrevan.sns.internal.features.presentation.prooface.session.ExposureRequirement
import com.ixrevan.sns.internal.features.presentation.prooface.session.FaceDetectorDependencies
import com.ixrevan.sns.internal.features.presentation.prooface.session.InProgress
import com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSessionHandler
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionDependencies
import com.ixrevan.sns.internal.features.presentation.prooface.utils.MetricsReporter
import com.ixrevan.sns.internal.fingerprint.DeviceFingerprinter
import com.ixrevan.sns.internal.util.camera.CameraDirectory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/** What the liveness screen shows: a hint ([hint], a string resource), the share of segments sent, the end; a failed check offers a retry. */
data class ProofaceViewState(val hint: Int, val progress: Float = 0f, val completed: Boolean = false, val failed: Boolean = false) : ViewState()

/** The liveness check of step [idDocSetType]: runs a [LivenessSessionHandler] on the camera's frames. */
internal class ProofaceViewModel(
    context: Context,
    services: ServiceContainer,
    private val idDocSetType: String,
) : BaseViewModel<ProofaceViewState>(services.commonRepository.value, services.dynamicRepository.value) {
    /** The camera's state for the calibration: its exposure once started. */
    private val camera = MutableStateFlow<Any?>(null)
    /**
     * Work in this scope runs on Default and is cancelled when viewModelScope is, that is, when
     * the model is cleared.
     */
    private val sessionScope = viewModelScope + Dispatchers.Default
    /**
     * The same config instance goes to the detector and to FaceDetectorDependencies, so both see
     * identical settings.
     */
    private val faceConfig = FaceDetectorConfig(true, true, 0)
    private val detector = CompositeFaceDetector.create(context, faceConfig, sessionScope, Dispatchers.Default)
    private val resources = ProoFaceResources()
    /**
     * One repository serves the handler and the face detector dependencies; its web socket is
     * closed in onCleared.
     */
    private val repository = Liveness3dFaceRepositoryImpl(services.apiClient.okHttpClient, services.apiClient.baseUrl, services.apiClient.json)
    private val handler = LivenessSessionHandler(
        repository,
        SessionDependencies(sessionScope, camera, FaceDetectorDependencies(repository, detector, services, faceConfig), resources, MetricsReporter()),
        DeviceIntegrityCollector(DeviceFingerprinter(), services.commonRepository.value, CameraDirectory(context)),
        idDocSetType,
    )

    override val documentType: String get() = idDocSetType

    /**
     * Also the state retry returns to: the starting hint, progress 0, neither completed nor
     * failed.
     */
    override fun getDefaultState() = ProofaceViewState(R.string.sns_prooface_hint_starting)

    override fun onFirstAttach() {
        super.onFirstAttach()
        viewModelScope.launch {
            // Session states map onto hints. Completed sets progress to 1 but leaves completed
            // false, so only CompletedSessionState ends the screen. ErrorSessionState sets failed,
            // which shows the retry button. Any other state leaves the view state unchanged.
            handler.state.collect { state ->
                updateState { current ->
                    when (state) {
                        is ExposureRequirement -> current.copy(hint = R.string.sns_prooface_hint_calibrating)
                        is InProgress -> current.copy(hint = resources.hint(state.frame))
                        is Completed -> current.copy(hint = R.string.sns_prooface_hint_completed, progress = 1f)
                        is CompletedSessionState -> current.copy(hint = R.string.sns_prooface_hint_completed, progress = 1f, completed = true)
                        is ErrorSessionState -> current.copy(hint = R.string.sns_prooface_error, failed = true)
                        else -> current
                    }
                }
            }
        }
        viewModelScope.launch {
            // Progress is collected apart from the session state, so it moves between state
            // changes.
            handler.progress.collect { progress -> updateState { it.copy(progress = progress) } }
        }
        // The job is kept so that retry can wait for this session to end.
        session = sessionScope.launch { handler.executeSessionSteps() }
    }

    /** The running (or last) session. */
    private var session: Job? = null

    /** Runs the check again, on a new session once the interrupted one has closed. */
    fun retry() {
        // Only a failed session can be retried. A second tap after the reset finds failed false
        // and is ignored.
        if (!currentState().failed) return
        updateState { getDefaultState() }
        val last = session
        session = sessionScope.launch {
            // Waiting for the previous job keeps two executeSessionSteps calls from running on the
            // same handler at once.
            last?.join()
            handler.executeSessionSteps()
        }
    }

    /** The exposure the camera runs at, given with each frame to the calibration. */
    private var exposure = 0f

    /**
     * The exposure is kept for frames, and the camera flow is given a value so the calibration can
     * start reading it.
     */
    fun onCameraStarted(event: CameraStartedEvent) {
        exposure = event.session.exposure
        camera.value = CameraExposure(event.session)
    }

    fun onFrame(frame: CameraFrame) {
        // A camera-proxy frame refreshes the exposure from its own session. A bitmap frame reuses
        // the last exposure seen.
        val image = when (frame) {
            is ImageProxyFrame -> frame.image.also { exposure = frame.session.exposure }
            is BitmapFrame -> BitmapImageProxy(frame.bitmap)
        }
        // The face must be in the middle four fifths of the frame.
        val w = image.width.toFloat()
        val h = image.height.toFloat()
        // Example: a 640×480 frame gives the region RectF(64, 48, 576, 432).
        handler.onFrame(image, RectF(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f), exposure)
    }

    override fun onCleared() {
        detector.stop()
        // 1000 is the WebSocket normal-closure code; the socket is closed before the model's own
        // cleanup.
        repository.webSocket?.close(1000, "disconnect")
        super.onCleared()
    }
}

/** A bitmap (from the stand-in camera) as a camera image, upright. */
private class BitmapImageProxy(private val bitmap: Bitmap) : ImageProxy {
    /**
     * The crop starts as the whole bitmap, and setting it to null restores the whole bitmap.
     */
    private var crop = Rect(0, 0, bitmap.width, bitmap.height)
    override fun close() {}
    override fun getCropRect() = crop
    override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, bitmap.width, bitmap.height) }
    override fun getFormat() = android.graphics.PixelFormat.RGBA_8888
    override fun getHeight() = bitmap.height
    override fun getWidth() = bitmap.width
    /**
     * With no planes and no Image, consumers get the pixels only through toBitmap. Rotation 0
     * treats the bitmap as upright.
     */
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
    override fun getImage(): Image? = null
    override fun toBitmap(): Bitmap = bitmap
    override fun getImageInfo(): ImageInfo = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp() = 0L
        override fun getRotationDegrees() = 0
        override fun populateExifData(exifBuilder: ExifData.Builder) {}
    }
}

/** The liveness (face check) screen of step `ARGS_ID_DOC_SET_TYPE`: front camera, hint, progress, retry; finishes the step once the server completed the check. */
internal class ProofaceFragment : BaseFragment<ViewBinding, ProofaceViewState, ProofaceViewModel>() {
    override val idDocSetType: String get() = requireArguments().getString(ARGS_ID_DOC_SET_TYPE)!!
    override val layoutId: Int get() = R.layout.sns_fragment_prooface

    /**
     * The application context keeps the model, which outlives the view, from holding on to the
     * activity.
     */
    override val viewModel: ProofaceViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ProofaceViewModel(requireContext().applicationContext, serviceLocator, idDocSetType) as T
        }
    }

    private var camera: CameraX? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The camera is tied to the view's lifecycle, started at once, and sends frames and events
        // straight to the view model. A camera error is reported through throwError for this step.
        camera = CameraX(
            requireContext(), viewLifecycleOwner, view.findViewById<PreviewView>(R.id.sns_prooface_preview), CameraX.Mode.PHOTO,
            CameraSelector.LENS_FACING_FRONT, { viewModel.onFrame(it) },
        ) { event ->
            when (event) {
                is CameraStartedEvent -> viewModel.onCameraStarted(event)
                is CameraErrorEvent -> viewModel.throwError(event.error, idDocSetType)
                else -> {}
            }
        }.also { it.start() }
    }

    override fun onDestroyView() {
        // Stopping and dropping the camera with the view means a recreated view starts a fresh
        // one.
        camera?.stop()
        camera = null
        super.onDestroyView()
    }

    override fun handleSuccessState(state: ProofaceViewState, savedInstanceState: Bundle?) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.sns_prooface_hint).setText(state.hint)
        // The 0 to 1 share is scaled by 100 and truncated: 0.375 gives 37.
        view.findViewById<ProgressBar>(R.id.sns_prooface_progress).progress = (state.progress * 100).toInt()
        view.findViewById<Button>(R.id.sns_prooface_retry).apply {
            visibility = if (state.failed) View.VISIBLE else View.GONE
            // The listener is set again on every state; taps while the check has not failed are
            // ignored by retry.
            setOnClickListener { viewModel.retry() }
        }
        // A completed state ends the step with Completed.
        if (state.completed) finish(FinishReason.Completed(true))
    }

    companion object {
        const val ARGS_ID_DOC_SET_TYPE = "ARGS_ID_DOC_SET_TYPE"

        fun newInstance(idDocSetType: String) = ProofaceFragment().apply { arguments = bundleOf(ARGS_ID_DOC_SET_TYPE to idDocSetType) }
    }
}
