package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import androidx.core.os.bundleOf
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadError
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadIdle
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadCompleted
import com.ixrevan.sns.internal.core.presentation.nfc.NfcListening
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

/** Skip the chip read (the skip buttons). */
internal data object SkipReadingItem : MrtdIntent

/** Wait for the chip (start and retry). */
internal data object StartReadingItem : MrtdIntent

/** Stop waiting or reading, back to the intro (cancel, and the NFC dialog's dismiss). */
internal data object ResetReadingItem : MrtdIntent

/** The NFC dialog's dismiss ([MrtdReadFragment]): [ResetReadingItem]. */
internal typealias StartReading = ResetReadingItem

/** The start and retry buttons' intent as the layout sends it ([MrtdLayoutHandler]): [StartReadingItem]. */
internal class StartReadingIntent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: MrtdIntent = StartReadingItem
    }
}

/** Shows or hides the exit confirmation. */
internal sealed interface ExitDialogCommand

/** Show the exit confirmation. */
internal data object FaceDetectionResult : ExitDialogCommand

/** Hide the exit confirmation. */
internal data object FaceDetectorConfig : ExitDialogCommand

/** The exit confirmation's state before its first flag arrives ([MrtdExitConfirmationState]): [FaceDetectorConfig]. */
internal class MrtdDefaultProvider private constructor() {
    companion object {
        @JvmField
        val INSTANCE: ExitDialogCommand = FaceDetectorConfig
    }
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
        NfcListening -> MrtdListeningState(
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

/** The NFC read screen of [document]. */
internal fun newMrtdReadFragment(document: MrtdDocument) =
    MrtdReadFragment().apply { arguments = bundleOf("ARGS_MRTD_DOCUMENT" to document) }

/** What the read screen's view model hands its parts ([MrtdReadViewModel.callbacks]). */
internal class MrtdReadCallbacks(val viewModel: MrtdReadViewModel)
