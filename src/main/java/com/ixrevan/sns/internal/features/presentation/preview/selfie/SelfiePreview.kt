/*
 * Shows a recorded video selfie and lets the user retake it or confirm it. The fragment plays the
 * file named in its arguments in a loop and passes button taps to PreviewViewModel. The view model
 * builds the state from the saved-state path and, on confirm, uploads the file as a single-page
 * selection. It then finishes with Completed on success, or re-enables the buttons and reports the
 * error on failure. The fragment turns the finish reason into the activity result: RESULT_OK only
 * for Completed, so retake and every other finish give RESULT_CANCELED.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.FinishEvent
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentsSelection
import com.ixrevan.sns.internal.features.domain.GeoViewModel
import com.ixrevan.sns.internal.features.domain.PreviewDependencies
import kotlinx.coroutines.launch
import java.io.File

/** What the video-selfie preview shows: the video [file], its texts, and whether its buttons work. */
data class SelfieState(
    val file: File? = null,
    val title: String? = null,
    val retakeText: String? = null,
    val confirmText: String? = null,
    val error: String? = null,
    val buttonsEnabled: Boolean = false,
) : ViewState() {
    /**
     * Worked mask: 62 (every bit but 1) keeps all fields but the file, so only the file is taken
     * from the argument; mask 0 takes every field from the arguments.
     */
    companion object {
        /** The reducers' copy: a set bit of [mask] (bit i for argument i + 1) keeps that field. */
        @JvmStatic
        fun `copy$default`(
            state: SelfieState, file: File?, title: String?, retakeText: String?, confirmText: String?, error: String?,
            buttonsEnabled: Boolean, mask: Int,
        ) = SelfieState(
            if (mask and 1 != 0) state.file else file,
            if (mask and 2 != 0) state.title else title,
            if (mask and 4 != 0) state.retakeText else retakeText,
            if (mask and 8 != 0) state.confirmText else confirmText,
            if (mask and 16 != 0) state.error else error,
            if (mask and 32 != 0) state.buttonsEnabled else buttonsEnabled,
        )
    }
}

/** The video selfie of [document] in `EXTRA_VIDEO`: retake, or confirm, which uploads it ("VIDEO_SELFIE") and ends the preview. */
internal class PreviewViewModel(
    private val document: Document,
    handle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val services: GeoViewModel,
    dependencies: PreviewDependencies,
) : BaseViewModel<SelfieState>(commonRepository, dynamicRepository) {
    init {
        // A missing EXTRA_VIDEO gives a null file, so confirm later does nothing.
        val file = handle.get<String>(EXTRA_VIDEO)?.let(::File)
        viewModelScope.launch {
            // The file reducer runs first and the toggle reducer runs on its result; both are
            // applied to a local state, not to the view model's state yet.
            val state = reduce(ToggleCoroutine(true, null), reduce(FileProcessingCoroutine(file, null), currentState()))
            val retake = getString("sns_selfie_preview_retake")
            val confirm = getString("sns_selfie_preview_confirm")
            // The texts are fetched after the reducers and set together with their result, so the
            // view gets the file, the enabled flag and both labels in one update.
            updateState { state.copy(retakeText = retake, confirmText = confirm) }
        }
    }

    override val documentType: String get() = document.type.value

    override fun getDefaultState() = SelfieState()

    fun retake() {
        SelfieLogger.log("retake")
        // Close is not Completed, so the fragment answers RESULT_CANCELED.
        finish(FinishReason.Close(true))
    }

    fun confirm() {
        // With no video there is nothing to upload, and the tap is ignored without any state
        // change.
        val file = currentState().file ?: return
        viewModelScope.launch {
            // The buttons are disabled for the whole upload, which blocks a second confirm or a
            // retake mid-upload.
            updateState { it.copy(buttonsEnabled = false) }
            showProgress(true)
            // The same file is given twice to the one DocumentPage, and VIDEO_SELFIE serves both
            // as the selection's type and as the upload's type.
            runCatching { services.uploader().upload(DocumentsSelection(document, VIDEO_SELFIE, listOf(DocumentPage(file, file, document.type))), VIDEO_SELFIE) }
                .onSuccess { SelfieLogger.log("uploaded $file"); finish(FinishReason.Completed(true)) }
                .onFailure { updateState { s -> s.copy(buttonsEnabled = true) }; throwError(it, document.type.value) }
            // Runs after success and after failure alike, so the progress indicator is always
            // hidden once the upload returns.
            showProgress(false)
        }
    }

    /**
     * The cast is unchecked: a reducer that is not a suspend function from SelfieState to
     * SelfieState fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun reduce(reducer: Any, state: SelfieState) = (reducer as suspend (SelfieState) -> SelfieState)(state)

    companion object {
        // The key under which newInstance stores the video's path, and from which the view model
        // reads it.
        const val EXTRA_VIDEO = "EXTRA_VIDEO"
        const val VIDEO_SELFIE = "VIDEO_SELFIE"
    }
}

/** Plays the recorded video selfie of `ARGS_DOCUMENT` in a loop; retake or confirm (upload). */
internal class SelfiePreview : BaseFragment<ViewBinding, SelfieState, PreviewViewModel>() {
    /**
     * Throws if the fragment was created without a document, so newInstance is the expected way to
     * build it.
     */
    private val document: Document get() = requireArguments().getParcelable(ARGS_DOCUMENT)!!

    override val idDocSetType: String get() = document.type.value
    override val layoutId: Int get() = R.layout.sns_fragment_selfie_preview

    private val owner = SelfieFragmentSupplier(this)
    private val ownerLazy = lazy(SelfieOwnerSupplier(owner))
    override val viewModel: PreviewViewModel by viewModels(
        ownerProducer = SelfieOwnerSupplier(owner),
        extrasProducer = SelfieCreationExtrasSupplier(ownerLazy),
    ) { PreviewViewModelFactory(document, this, serviceLocator, arguments) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sns_selfie_preview_retake).setOnClickListener(ClickHandler(this, 0))
        view.findViewById<View>(R.id.sns_selfie_preview_confirm).setOnClickListener(ClickHandler(this, 1))
        view.findViewById<VideoView>(R.id.sns_selfie_preview_video).apply {
            setOnCompletionListener(CompletionListener())
            setOnErrorListener(ErrorListener())
        }
    }

    /** Opened for a result ([BaseFragment.forResult]): RESULT_OK once the video is uploaded, else RESULT_CANCELED. */
    override fun handleEvent(event: ViewAction) {
        // The result is set before the base class handles the finish, so it is in place when the
        // screen closes.
        if (event is FinishEvent) setResult(if (event.reason is FinishReason.Completed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        super.handleEvent(event)
    }

    override fun handleSuccessState(state: SelfieState, savedInstanceState: Bundle?) {
        val view = view ?: return
        // A null text keeps the layout's own label, so the buttons show something before the
        // strings have loaded.
        view.findViewById<TextView>(R.id.sns_selfie_preview_retake).apply { isEnabled = state.buttonsEnabled; state.retakeText?.let { text = it } }
        view.findViewById<TextView>(R.id.sns_selfie_preview_confirm).apply { isEnabled = state.buttonsEnabled; state.confirmText?.let { text = it } }
        val video = view.findViewById<VideoView>(R.id.sns_selfie_preview_video)
        // The tag holds the file that is already playing, so later states with the same file (for
        // example, confirm toggling the buttons) do not restart the video.
        if (state.file != null && video.tag != state.file) {
            video.tag = state.file
            video.setVideoPath(state.file.path)
            video.start()
        }
    }

    companion object {
        const val ARGS_DOCUMENT = "ARGS_DOCUMENT"

        fun newInstance(document: Document, video: File) =
            SelfiePreview().apply { arguments = bundleOf(ARGS_DOCUMENT to document, PreviewViewModel.EXTRA_VIDEO to video.path) }

        @JvmStatic
        fun `onRetakeClicked$lambda$3`(preview: SelfiePreview, view: View) = preview.viewModel.retake()

        @JvmStatic
        fun `onConfirmClicked$lambda$4`(preview: SelfiePreview, view: View) = preview.viewModel.confirm()

        /** Plays the video again from its start. */
        @JvmStatic
        fun `onPlaybackCompleted$lambda$6`(player: MediaPlayer) {
            // Seeking to 0 and starting again loops playback without reloading the path.
            player.seekTo(0)
            player.start()
        }

        /** A video that cannot play is reported; the buttons still work. */
        @JvmStatic
        fun `onPlaybackError$lambda$7`(player: MediaPlayer, what: Int, extra: Int): Boolean {
            SelfieLogger.log("playback error $what/$extra")
            // Returning true marks the error as handled, so the VideoView shows no error dialog
            // and does not call the completion listener.
            return true
        }
    }
}
