package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadCompleted
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadError
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadIdle
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadingStarted
import com.ixrevan.sns.internal.core.presentation.nfc.ReadingState
import com.ixrevan.sns.internal.features.data.model.common.MrtdDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

/** The NFC read screen's state: what its layout shows ([update]). */
internal class MrtdViewState(val update: MrtdLayoutUpdate) : MrtdBaseScreen()

/** What the user does on the NFC read screen. */
internal sealed interface MrtdIntent : ViewIntent

/** Start (or retry) a read: wait for the chip. */
internal data object StartReadingIntent : MrtdIntent

/** Skip the chip read. */
internal data object SkipIntent : MrtdIntent

/** Stop waiting or reading, back to the intro. */
internal data object ResetReadingItem : MrtdIntent

/** Shows or hides the exit confirmation. */
internal sealed interface ExitDialogCommand {
    data object Show : ExitDialogCommand
    data object Hide : ExitDialogCommand
}

/** What the tips sheet, the intro animation and the custom view take from the document ([MrtdReadFragment]). */
internal class MrtdScreenState(
    @JvmField val tipsConfig: MrtdConfig,
    @JvmField val instructionConfig: MrtdInstructionConfig,
    @JvmField val screenConfig: MrtdScreenConfig,
)

/** The document's own instruction texts, if the server gave any. */
internal class MrtdScreenConfig(val title: String?, val text: String?)

/**
 * The screen states for the read states of [nfcState]: intro, waiting, reading with progress, done, or failed;
 * texts from [getString], those that differ per document type from [localized].
 */
internal fun MrtdViewStateFlow(
    nfcState: StateFlow<*>,
    getString: (String) -> String?,
    localized: (String, String) -> String?,
    viewModel: MrtdReadViewModel,
): Flow<MrtdViewState> = nfcState.mapNotNull { state ->
    val attempts = viewModel.nfcController.attempt
    val skip = getString("sns_mrtdscan_action_skip").takeIf { attempts >= viewModel.attemptsToSkip }
    val cancel = getString("sns_alert_action_cancel")
    val update = when (state) {
        null -> return@mapNotNull null
        NfcReadIdle -> MrtdIntroState(
            localized("sns_mrtdscan_intro_title::%s", "sns_mrtdscan_intro_title"),
            localized("sns_mrtdscan_intro_text::%s", "sns_mrtdscan_intro_text"),
            getString("sns_mrtdscan_action_tips"),
            getString("sns_mrtdscan_action_start"),
            skip,
        )
        NfcReadingStarted -> MrtdListeningState(
            localized("sns_mrtdscan_listening_title::%s", "sns_mrtdscan_listening_title"),
            getString("sns_mrtdscan_listening_subtitle"),
            cancel,
        )
        is ReadingState -> MrtdReadingState(
            getString("sns_mrtdscan_reading_title"), getString("sns_mrtdscan_reading_subtitle"), cancel, state.progress,
        )
        NfcReadCompleted -> MrtdCompleteState(getString("sns_mrtdscan_success_title"))
        NfcReadError -> MrtdErrorState(
            getString(if (viewModel.nfcController.isLastErrorAccessRejected) "sns_mrtdscan_error_accessRejected" else "sns_mrtdscan_error_title"),
            getString("sns_mrtdscan_action_retry"),
            skip,
            null,
        )
        else -> return@mapNotNull null
    }
    MrtdViewState(update)
}

/** Hands on the layout part of each screen state ([MrtdViewStateHolder]); other states give null. */
internal class MappedCollector(private val downstream: FlowCollector<MrtdLayoutUpdate?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit((value as? MrtdViewState)?.update)
}

/** Drops the nulls. */
internal class FilteredCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) downstream.emit(value)
    }
}

/** Renders each layout update on the screen ([MrtdLayoutHandler.onViewCreated]). */
internal class MrtdStateObserver(private val handler: MrtdLayoutHandler) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val update = value as? MrtdLayoutUpdate ?: return
        val view = handler.fragment.view ?: return
        handler.state = when (update) {
            is MrtdIntroState -> LayoutState.INTRO
            is MrtdListeningState, is MrtdReadingState -> LayoutState.READING
            is MrtdCompleteState -> LayoutState.RESULT_SUCCESS
            else -> LayoutState.RESULT_ERROR
        }
        view.findViewById<View>(R.id.sns_intro_group).visibility = if (update is MrtdIntroState) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.sns_reading_group).visibility =
            if (handler.state == LayoutState.READING) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.sns_result_group).visibility =
            if (update is MrtdCompleteState || update is MrtdErrorState) View.VISIBLE else View.GONE
        handler.applyState()
        handler.render(update)
        val text = { id: Int, value: CharSequence? -> view.findViewById<TextView>(id).text = value }
        when (update) {
            is MrtdIntroState -> {
                view.findViewById<LottieAnimationView>(R.id.sns_intro_animation)
                    .setAnimation(MrtdLayoutHandler.getInstructionConfig(handler).instructionRes)
                handler.resultHandler.bindState(update)
            }
            is MrtdListeningState -> { text(R.id.sns_reading_title, update.title); text(R.id.sns_reading_subtitle, update.subtitle) }
            is MrtdReadingState -> {
                text(R.id.sns_reading_title, update.title)
                text(R.id.sns_reading_subtitle, update.subtitle)
                view.findViewById<LinearProgressIndicator>(R.id.sns_reading_progress).progress = update.progress
            }
            is MrtdCompleteState -> { text(R.id.sns_result_title, update.title); text(R.id.sns_result_subtitle, null) }
            is MrtdErrorState -> { text(R.id.sns_result_title, update.title); text(R.id.sns_result_subtitle, null) }
            else -> Unit
        }
    }
}

/** The NFC read screen of [document]. */
internal fun newMrtdReadFragment(document: MrtdDocument) =
    MrtdReadFragment().apply { arguments = bundleOf("ARGS_MRTD_DOCUMENT" to document) }
