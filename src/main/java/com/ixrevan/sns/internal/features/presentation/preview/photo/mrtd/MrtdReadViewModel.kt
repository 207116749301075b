/*
 * Runs the document reading screen by turning the NFC reader's state into layout states, handling
 * the start, reset and skip intents, and deciding what a close request means. Layout states come
 * from MrtdViewStateFlow over nfcController.state, and they are built only after strings have
 * loaded. If the user closes before the read completes, an unskippable set shows the exit
 * confirmation, and a skippable set skips at once. A skip is reported to mrtdRepository on the IO
 * dispatcher, and then the screen finishes with an ErrorStateCode.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseIntent
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.Options
import com.ixrevan.sns.core.presentation.base.ViewModelData
import com.ixrevan.sns.internal.core.common.ClosedByUser
import com.ixrevan.sns.internal.core.common.ErrorStateCode
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadCompleted
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadStateHolder
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.DocSet
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdRepository
import com.ixrevan.sns.internal.features.domain.mrtd.NfcRepository
import com.ixrevan.sns.internal.features.domain.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

internal class MrtdReadViewModel constructor(
    handle: SavedStateHandle,
    private val logger: Logger,
    private val docSet: DocSet,
    nfcRepository: NfcRepository,
    private val mrtdRepository: MrtdRepository,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository
) : BaseViewModel<MrtdViewState>(
    commonRepository = commonRepository, dynamicRepository = dynamicRepository,
    options = Options(3),
) {

    /**
     * Each of these values is read through SavedStateProperty under its own key, and the value
     * from the doc set is passed as the default.
     */
    val idDocType: String by SavedStateProperty(handle, "STATE_IDDOCTYPE", docSet.idDocType, false)
    val idDocSetType: String by
        SavedStateProperty(handle, "STATE_IDDOCSETTYPE", docSet.documentType.type.value, false)

    // Skipping is never offered when the document set is not skippable.
    val attemptsToSkip: Int by SavedStateProperty(
        handle,
        "STATE_ATTEMPTS_TO_SKIP",
        if (docSet.isSkippable) docSet.skipAttempts else Int.MAX_VALUE,
        false,
    )
    val attemptsToFallback: Int by
        SavedStateProperty(handle, "STATE_ATTEMPTS_TO_FALLBACK", docSet.fallbackAttempts, false)

    /**
     * Any error reported by the NFC holder is raised through throwError, tagged with the doc set
     * type.
     */
    val nfcController =
        NfcReadStateHolder(viewModelScope, handle, docSet, nfcRepository) { error ->
            throwError(error, idDocSetType)
        }

    /**
     * Confirming the exit skips the step with byUser false, and dismissing the dialog does nothing
     * further.
     */
    val exitConfirmation =
        MrtdExitConfirmationState(viewModelScope, handle, { skipStep(false) }, { })

    val callbacks = MrtdReadCallbacks(this)

    /** The exit confirmation as the screen's dialog observes it. */
    val mrtdExitFlow: MrtdExitConfirmationState get() = exitConfirmation

    /** The layout's part of the screen states, and where the layout hands the user's intents. */
    val screenState by lazy { MrtdViewStateHolder(this) }

    init {
        viewModelScope.launch {
            // Each state the NFC holder emits switches the progress display off.
            nfcController.state.collect { showProgress(false) }
        }
        // The coroutine runs in the scope of this launch, so it is cancelled together with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch { MrtdAutoFinishCoroutine(this@MrtdReadViewModel).run(this) }
    }

    override fun buildViewStateFlow(data: ViewModelData): Flow<MrtdViewState> {
        val strings = data.strings
        // No layout can be built without strings, so the error is raised and the returned flow
        // emits nothing.
        if (strings == null) {
            logger.error(LT, "buildViewStateFlow: no strings or config")
            throwError(IllegalStateException("Empty strings"), idDocSetType)
            return emptyFlow()
        }
        val getString = strings::getString
        // Calling localized(fmt, default) tries fmt with idDocType substituted first, and uses the
        // default key only if that lookup gives null.
        val localized = { titleFmt: String, titleDefault: String -> localize(getString, titleFmt, titleDefault) }
        return MrtdViewStateFlow(nfcController.state, getString, localized, this)
    }

    override fun intent(eIntent: BaseIntent) {
        logger.debug(LT, "intent, $eIntent")
        // Only MrtdIntent values are handled here, and each of them returns early, while every
        // other intent goes to the base class.
        if (eIntent is MrtdIntent) {
            when (eIntent) {
                // A skip is the user's choice.
                SkipReadingItem -> skipStep(true)
                StartReadingItem -> nfcController.startListening()
                ResetReadingItem -> nfcController.reset()
            }
            return
        }
        super.intent(eIntent)
    }

    /**
     * Whenever this returns false, the base class's finish handling is not called.
     */
    override fun onFinishCalled(reason: FinishReason): Boolean {
        // For example, if the user closes while the reader is still listening on an unskippable
        // set, the confirmation is shown instead. A completed read, or any reason other than
        // ClosedByUser, goes to the base class.
        if (nfcController.state.value !is NfcReadCompleted && reason == ClosedByUser) {
            if (!docSet.isSkippable) {
                exitConfirmation.isShowing = true
                return false
            }
            // A skippable set skips immediately, and the skip is recorded as not chosen by the
            // user.
            skipStep(false)
            return false
        }
        return super.onFinishCalled(reason)
    }

    /**
     * Progress is switched on first, and then the coroutine records the skip and finishes the
     * screen, strictly in that order.
     */
    private fun skipStep(byUser: Boolean) {
        showProgress(true)
        viewModelScope.launch(Dispatchers.IO) {
            mrtdRepository.skip(idDocSetType, byUser)
            finish(ErrorStateCode())
        }
    }

    // Prefers the text specific to the document type and falls back to the generic one.
    private fun localize(
        getString: (String) -> String?,
        titleFmt: String,
        titleDefault: String,
    ): String? {
        // For example, with idDocType "PASSPORT" and titleFmt "title_%s", the method looks up
        // "title_PASSPORT" first and falls back to titleDefault if that lookup is null.
        return getString(titleFmt.format(idDocType)) ?: getString(titleDefault)
    }

    companion object {

        /**
         * This tag is passed to both of the class's logger calls.
         */
        private const val LT = "SNSMRTDReadViewModel"

        /** The properties the view model keeps in its saved state. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            MrtdReadViewModel::idDocType, MrtdReadViewModel::idDocSetType,
            MrtdReadViewModel::attemptsToSkip, MrtdReadViewModel::attemptsToFallback,
        )
    }
}
