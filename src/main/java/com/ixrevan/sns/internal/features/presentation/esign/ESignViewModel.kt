/*
 * Drives an e-sign flow on one form screen: it loads the applicant's e-sign status, then shows a
 * provided-data form, an agreement page or a list of documents with agreement checkboxes, sends a
 * one-time code and confirms it together with every agreement state. The current step lives in the
 * view state, while the form content lives separately in formState, which the screen reads through
 * getFormFlow and which each show method replaces whole. User and error callbacks set isLoading
 * and launch a suspend step in viewModelScope. Failures go to throwError with a payload that
 * onHandleError and onErrorCancelled later use to retry or leave. Field values, accepted agreement
 * ids, the code send time and two flags are kept in the SavedStateHandle. The per-document
 * agreement map and the latest backend response live only in memory: addDocumentItems rebuilds the
 * map, and onLoad fetches the response again.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.config
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.form.model.toFieldId
import com.ixrevan.sns.internal.core.analytics.AnalyticsTracker
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.common.withEntry
import com.ixrevan.sns.internal.core.presentation.form.FieldId
import com.ixrevan.sns.internal.core.presentation.form.FormEventHandler
import com.ixrevan.sns.internal.core.presentation.form.FormFieldState
import com.ixrevan.sns.internal.core.presentation.form.FormPage
import com.ixrevan.sns.internal.core.presentation.form.FormResourceProvider
import com.ixrevan.sns.internal.core.presentation.form.model.FieldAction
import com.ixrevan.sns.internal.core.presentation.form.model.FileField
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.SectionItem
import com.ixrevan.sns.internal.core.presentation.form.model.TextItem
import com.ixrevan.sns.internal.core.presentation.form.model.withError
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.DataField
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.SNSCommonError
import com.ixrevan.sns.internal.features.data.model.common.SNSError
import com.ixrevan.sns.internal.features.data.model.common.SNSNetworkError
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDto
import com.ixrevan.sns.internal.features.data.model.common.remote.response.OptionDto
import com.ixrevan.sns.internal.features.data.model.esign.ESignAgreementState
import com.ixrevan.sns.internal.features.data.model.esign.ESignDocumentAgreements
import com.ixrevan.sns.internal.features.data.model.esign.ESignOtpCode
import com.ixrevan.sns.internal.features.data.model.esign.ESignProvidedData
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignResponse
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse.Status
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepositoryRef
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.appdata.AppData
import com.ixrevan.sns.internal.features.domain.esign.AcceptESignUseCase
import com.ixrevan.sns.internal.features.domain.esign.DownloadESignFileUseCase
import com.ixrevan.sns.internal.features.domain.esign.FetchESignStatusUseCase
import com.ixrevan.sns.internal.features.domain.esign.SubmitESignHandler
import com.ixrevan.sns.internal.features.domain.esign.SubmitESignRequestUseCase
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResultType
import com.ixrevan.sns.internal.features.presentation.utils.buildFieldValues
import com.ixrevan.sns.internal.features.presentation.utils.toFormItem
import com.ixrevan.sns.internal.features.presentation.utils.validateField
import com.ixrevan.sns.internal.log.Loggers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * documentFile is the single target passed to submitUseCase for every document download, whatever
 * its index.
 */
internal class ESignViewModel(
    val arguments: Bundle?,
    handle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val applicantRepository: ApplicantRepositoryRef,
    private val documentFile: File,
    private val initUseCase: FetchESignStatusUseCase,
    private val requestOtpUseCase: SubmitESignRequestUseCase,
    private val confirmOtpStatusUseCase: AcceptESignUseCase,
    private val submitUseCase: DownloadESignFileUseCase,
    private val confirmOtpUseCase: SubmitESignHandler,
) : BaseViewModel<ESignViewState>(commonRepository, dynamicRepository), FormEventHandler {

    private companion object {
        const val TAG = "SNSESignViewModel"
        /**
         * Keys under which the SavedStateHandle stores form and agreement state; the code send
         * time uses a literal key instead.
         */
        const val KEY_FIELD_CACHE = "KEY_FIELD_CACHE"
        const val KEY_INITIAL_FIELD_CACHE = "KEY_INITIAL_FIELD_CACHE"
        const val KEY_AGREEMENTS_ACCEPTED = "agreementsAccepted"
        const val KEY_ACCEPTED_AGREEMENT_IDS = "acceptedAgreementIds"
        const val KEY_IS_LAST_AGREEMENT_ITEM_VISIBLE = "isLastAgreementItemVisible"
    }

    /** Latest e-sign status received from the backend. */
    private var submissionResponse: ESignResponse? = null

    /** Job of the currently running document download. */
    private var loadJob: Job? = null

    /**
     * Starts with no pages; showAgreement, showDocuments and showProvidedData each set a single
     * page, and validateAndSubmit swaps in that page with errors attached.
     */
    private val formState = MutableStateFlow(FormFieldState(0, emptyList(), null, null))
    /**
     * The provider reads the caches below only when the form asks, so their later declaration does
     * not matter at construction time.
     */
    private val formResourceProvider = ESignFormResourceProvider(this)

    /**
     * Current form values by field id (the provided-data field name), updated on every change and
     * read by validation and by the resource provider.
     */
    private var fieldValueCache: Map<String, String> by SavedStateProperty(
        handle, KEY_FIELD_CACHE, emptyMap<String, String>(), false
    )
    /**
     * Holds the values the backend sent; it is set together with fieldValueCache in
     * showProvidedData and passed to toFormItem next to the current values.
     */
    private var initialFieldValueCache: Map<String, String> by SavedStateProperty(
        handle, KEY_INITIAL_FIELD_CACHE, emptyMap<String, String>(), false
    )

    /** Timestamp of when the last OTP was sent, used for the resend countdown. */
    private var eOtpSentAtMs: Long by SavedStateProperty(
        handle, "eOtpSentAtMs", 0L, false
    )

    /**
     * Set once the user passes the agreement step (through the button or an error retry), so after
     * a reload handleStatus goes straight to the documents instead of the agreement page.
     */
    private var agreementsAccepted: Boolean by SavedStateProperty(
        handle, KEY_AGREEMENTS_ACCEPTED, false, false
    )

    /**
     * Ids of agreements ticked across all documents; saved so addDocumentItems can restore the
     * checkboxes after agreementStatesByDocId is rebuilt.
     */
    private var acceptedAgreementIds: Set<String> by SavedStateProperty(
        handle, KEY_ACCEPTED_AGREEMENT_IDS, linkedSetOf<String>(), false
    )

    /**
     * Per-document agreement states keyed by document id in insertion order. addDocumentItems
     * fills it, onFieldValuesChanged updates it and confirmOtp sends it. It is cleared on the
     * agreement step, so checkbox events there find no document.
     */
    private val agreementStatesByDocId = LinkedHashMap<String, ESignDocumentAgreements>()

    /**
     * Whether the last item of the agreement page has been shown; it enables that page's button
     * and is restored after recreation.
     */
    private var isLastAgreementItemVisible: Boolean by SavedStateProperty(
        handle, KEY_IS_LAST_AGREEMENT_ITEM_VISIBLE, false, false
    )

    /**
     * Read afresh from the arguments on each access; TYPE_UNKNOWN when there are no arguments, no
     * document or no type.
     */
    val idDocSetType: String
        get() {
            val document = arguments?.getParcelableCompat("ARG_DOCUMENT", Document::class.java, null)
            return document?.type?.value ?: "TYPE_UNKNOWN"
        }

    override fun getDefaultState(): ESignViewState = ESignViewState(ESignLoadingStep, null, false, null, false)

    override fun onFieldValueCommitted(item: FormItem, value: String?) {}

    override fun getResourceProvider(): FormResourceProvider = formResourceProvider

    override fun onFieldAction(action: FieldAction) {}

    /**
     * Values are cached per field id; items without an id are not stored.
     */
    override fun onFieldValueChanged(item: FormItem, value: String?) {
        val id = item.field.id
        if (id != null) {
            fieldValueCache = fieldValueCache.withEntry(id, value)
        }
    }

    override fun getFormFlow(): StateFlow<FormFieldState> = formState

    /**
     * Shows the spinner, then fetches the status; the next step shown or the error path clears it.
     */
    override fun onLoad() {
        updateState { state -> state.copy(isLoading = true) }
        viewModelScope.launch { loadStatus() }
    }

    override suspend fun onPrepare() {
        // The form's labels and errors come from the strings (getFieldString, validateField).
        super.onPrepare()
        // Each prepare starts a new status fetch.
        onLoad()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a running document download so its result does not arrive after the view model is
        // cleared.
        loadJob?.cancel(null)
        loadJob = null
    }

    override fun onErrorCancelled(error: SNSError) {
        // Dismissing the init error finishes the screen, since there is no status to show.
        if (error.payload == ESignInitError) {
            Loggers.eSign.logger.e(TAG, "onErrorCancelled: error", error.exception)
            finish()
        }
        // A refused code: back to the code entry.
        if (error.payload is ESignConfirmOtpError) updateOtpTimer()
    }

    /**
     * Runs when the user retries a failed action, and the error payload says which action.
     */
    override fun onHandleError(error: SNSError) {
        val payload: Parcelable? = error.payload
        // A failed code request is sent again. As with the agreement button, agreementsAccepted is
        // set before resending.
        if (payload == ESignRequestOtpError) {
            agreementsAccepted = true
            updateState { state -> state.copy(isLoading = true) }
            viewModelScope.launch { requestOtp(false) }
            return
        }
        // Retries the confirmation with the same code the payload carries.
        if (payload is ESignConfirmOtpError) {
            val code = payload.code
            Loggers.eSign.logger.d(TAG, "onCheckCode", null)
            updateState { state -> state.copy(isLoading = true) }
            viewModelScope.launch { confirmOtp(code) }
            return
        }
        // An init failure that is not a network error ends the screen; network failures fall
        // through to the base handling.
        if (payload is ESignInitError && error !is SNSNetworkError) {
            finish()
            return
        }
        super.onHandleError(error)
    }

    /** The states with the continue button's text and the screen analytics reports. */
    override fun buildViewStateFlow(data: ScreenData): Flow<ESignViewState> = super.buildViewStateFlow(data).map { state ->
        val hidden = state.step == ESignLoadingStep || state.step is ESignOtpStep
        // The button is hidden (null text) on the loading and code steps; elsewhere it uses the
        // localized text, or Continue when the strings are missing or lack the key.
        state.copy(
            buttonText = if (hidden) null else data.strings?.getString("sns_esign_action_continue") ?: "Continue",
            screenAnalytics = Analytics(currentScreen, emptyMap()),
        )
    }

    /** Back on the code entry returns to the documents. */
    override fun onBackPress(): Boolean {
        // Only the code step handles back, by rebuilding the documents page; other steps return
        // false and leave back handling to the caller.
        if (currentState().step !is ESignOtpStep) return false
        viewModelScope.launch { showDocuments() }
        return true
    }

    /**
     * On success the countdown restarts from the full timeout on the code step.
     */
    fun onResendCode() {
        updateState { state -> state.copy(isLoading = true) }
        viewModelScope.launch { requestOtp(true) }
    }

    /**
     * Sends the entered code together with all agreement states; see confirmOtp.
     */
    fun onCheckCode(code: String) {
        updateState { state -> state.copy(isLoading = true) }
        viewModelScope.launch { confirmOtp(code) }
    }

    fun onBottomSheetShown() {
        Loggers.eSign.logger.d(TAG, "onBottomSheetShown", null)
    }

    /**
     * Dismissing the sheet and tapping its dismiss action act the same.
     */
    fun onBottomSheetDismissed() = onBottomSheetDismissClick()

    /** Closing the error sheet dismisses its error ([onErrorCancelled]). */
    fun onBottomSheetDismissClick() {
        // Nothing happens when no error is shown. Otherwise the sheet is cleared before
        // onErrorCancelled runs, which may finish the screen or return to the code step.
        val info = currentState().error ?: return
        updateState { state -> state.copy(error = null) }
        onErrorCancelled(info.error)
    }

    /**
     * Shows [error] (raised by throwError, handed back by the fragment) in the sheet; its payload
     * says what a dismiss returns to.
     */
    fun showErrorSheet(error: SNSError) {
        viewModelScope.launch {
            // Network errors get the network title and all others the fatal title; the sheet shows
            // the error's own message.
            val title = getString(if (error is SNSNetworkError) "sns_oops_network_title" else "sns_oops_fatal_title")
            val info = ESignErrorInfo(title, error.message, false, getString("sns_alert_action_dismiss"), error)
            updateState { state -> state.copy(isLoading = false, error = info) }
        }
    }

    /** The documents step with the download of document [index] to be opened when it arrives. */
    private fun requestOpen(step: ESignStep, index: Int): ESignStep =
        if (step is ESignDocumentsStep) step.copy(download = ESignDownload(index, true)) else step

    /** The screen's primary button: [onButtonClick]. */
    fun onPrimaryButtonClick() = onButtonClick()

    /**
     * Acts by step: the data step validates, the agreement step requests a code and the documents
     * step moves to the code entry. Loading and code steps do nothing.
     */
    fun onButtonClick() {
        val step = currentState().step
        Loggers.eSign.logger.d(TAG, "onButtonClick: $step", null)
        if (step is ESignProvidedDataStep) {
            validateAndSubmit(step.fields)
            return
        }
        if (step is ESignAgreementStep) {
            agreementsAccepted = true
            updateState { state -> state.copy(isLoading = true) }
            viewModelScope.launch { requestOtp(false) }
            return
        }
        if (step is ESignDocumentsStep) {
            // The code was already sent before the documents appeared, so only the countdown is
            // computed from the stored send time.
            updateOtpTimer()
        }
    }

    /** Handles taps on `esign_doc_section_<index>` links by downloading the referenced document. */
    override fun onLinkClicked(link: String): Boolean {
        if (link.startsWith("esign_doc_section_")) {
            // Example: esign_doc_section_3 gives index 3 and starts its download.
            // esign_doc_section_x fails to parse and is logged, and the link is left to the caller
            // (false).
            val indexText = link.replace("esign_doc_section_", "")
            val index: Int? = try {
                indexText.toInt()
            } catch (e: NumberFormatException) {
                Loggers.common.w("String.toIntSafe", "invalid number", e)
                null
            }
            if (index != null) {
                // A new download cancels the previous one, so only the latest tapped document
                // opens.
                loadJob?.cancel(null)
                loadJob = null
                // Marks the documents step so the file opens when the download finishes.
                updateState { state -> state.copy(isLoading = true, step = requestOpen(state.step, index)) }
                loadJob = viewModelScope.launch {
                    submitUseCase(applicantRepository, index, documentFile)
                        .onSuccess { handleFileDownloadSuccess(index, it) }
                        .onFailure { handleFileDownloadFailed(index, it) }
                }
                return true
            }
        }
        return false
    }

    override fun onLastItemVisible() {
        // The documents' button waits for their agreements instead.
        if (currentState().step is ESignDocumentsStep) return
        // Remembered so the agreement button stays enabled after recreation.
        isLastAgreementItemVisible = true
        updateState { state -> state.copy(isButtonEnabled = true) }
    }

    /**
     * Rebuilds one document's agreement states from the option values that are ticked.
     */
    override fun onFieldValuesChanged(item: FormItem, values: List<String>?) {
        val step = currentState().step
        val id: FieldId = item.toFieldId()
        Loggers.eSign.logger.d(TAG, "onFieldValuesChanged: state=$step, $id -> $values", null)
        // Multi-values on the data form are not agreements and are ignored here.
        if (currentState().step is ESignProvidedDataStep) {
            return
        }
        val documentId = item.field.id?.replace("sns_doc_", "") ?: ""
        val document = agreementStatesByDocId[documentId] ?: return

        // Null values count as nothing ticked, so every agreement of the document becomes
        // declined.
        val states = document.agreements.map { state ->
            val accepted = values != null && values.contains("sns_agr_" + state.id)
            ESignAgreementState(state.id, accepted)
        }
        // Example: a document with agreements a1 and a2 and values [sns_agr_a1] gives a1 accepted
        // and a2 declined. a1 is added to the saved id set and a2 removed from it, while other
        // documents' ids stay as they are.
        val (accepted, declined) = states.partition { it.accepted }
        val ids = acceptedAgreementIds.toMutableSet()
        ids.addAll(accepted.map { it.id })
        ids.removeAll(declined.map { it.id })
        acceptedAgreementIds = ids

        // The entry keeps the document id of the old entry, and the button follows the full
        // acceptance check across all documents.
        agreementStatesByDocId[documentId] = ESignDocumentAgreements(document.documentId, states)
        updateState { state -> state.copy(isButtonEnabled = areAllAgreementsAccepted()) }
    }

    /**
     * Only document rows outside the data step react. The click is reported to analytics with the
     * file name, or with the id when the document is unknown.
     */
    override fun onFieldClicked(item: FormItem) {
        if (currentState().step !is ESignProvidedDataStep && item is FileField) {
            val fieldId = item.field.id ?: ""
            if (fieldId.startsWith("sns_doc_")) {
                val documentId = fieldId.replace("sns_doc_", "")
                // An id of exactly sns_doc_ leaves an empty document id and is skipped.
                if (documentId.length != 0) {
                    val document = submissionResponse?.documents?.firstOrNull { it.id == documentId }
                    val tracker = AnalyticsTracker(currentScreen(), idDocSetType, emptyMap())
                    tracker.controlClicked(
                        currentScreen(),
                        idDocSetType,
                        Control.ListItem,
                        mapOf("docName" to (document?.fileName ?: documentId))
                    )
                    // The download uses the document's index; a document missing from the last
                    // response gets analytics only.
                    val index = document?.index
                    if (index != null) {
                        loadJob?.cancel(null)
                        loadJob = null
                        updateState { state -> state.copy(isLoading = true, step = requestOpen(state.step, index)) }
                        loadJob = viewModelScope.launch {
                            submitUseCase(applicantRepository, index, documentFile)
                                .onSuccess { handleFileDownloadSuccess(index, it) }
                                .onFailure { handleFileDownloadFailed(index, it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * On failure the spinner stops and the error is raised with the init payload, so retry and
     * dismiss go through the ESignInitError handling.
     */
    private suspend fun loadStatus() {
        Loggers.eSign.logger.d(TAG, "loading ...", null)
        val result = initUseCase(applicantRepository)
        Loggers.eSign.logger.d(TAG, "init esign: ok=" + result.isSuccess, null)
        result.onSuccess { handleStatus(it) }
        if (result.exceptionOrNull() != null) {
            val error = result.exceptionOrNull()
            updateState { state -> state.copy(isLoading = false) }
            throwError(error ?: SNSGeneralException("Init failure"), idDocSetType, ESignInitError)
        }
    }

    /**
     * Stores the response for later steps and picks the screen by status.
     */
    private suspend fun handleStatus(response: ESignResponse) {
        Loggers.eSign.logger.d(TAG, "initStatus: " + response.status, null)
        submissionResponse = response
        when (response.status) {
            Status.Pending -> {
                // Pending with provided data shows the data form first. Otherwise an earlier
                // accept, saved here or reported by the backend, skips the agreement page.
                val providedData = response.config?.providedData?.data
                if (providedData != null) {
                    showProvidedData(providedData)
                } else if (agreementsAccepted || response.config?.agreement?.accepted == true) {
                    showDocuments()
                } else {
                    showAgreement(response)
                }
            }
            // Submitted ends the flow with a submitted result for the finish screen; Completed
            // ends it with the default finish.
            Status.Submitted -> finish(
                reason = FinishReason(true),
                result = SNSFinishResult(SNSFinishResultType.SUBMITTED, Screen.ESignFinishScreen, "esign", null)
            )
            Status.Completed -> finish()
            else -> {
                // Any other status stops the spinner and raises a general error without a payload,
                // so no retry path is tied to it.
                updateState { state -> state.copy(isLoading = false) }
                throwError(SNSCommonError(SNSGeneralException("Unknown submission status")), idDocSetType)
            }
        }
    }

    /** The screen the analytics report now (the fragment's name of [currentScreen()]). */
    val currentScreen: Screen get() = currentScreen()

    /**
     * The loading, agreement and data steps all report the agreement screen.
     */
    private fun currentScreen(): Screen {
        val step = currentState().step
        if (step is ESignOtpStep) {
            return Screen.ESignOtpConfirmationScreen
        }
        if (step is ESignDocumentsStep) {
            return Screen.ESignDocumentsScreen
        }
        return Screen.ESignAgreementScreen
    }

    /** Moves to the OTP step with the seconds left until the code may be resent. */
    private fun updateOtpTimer() {
        // Clamped to zero when the clock is behind the stored send time.
        var elapsedMs = System.currentTimeMillis() - eOtpSentAtMs
        if (elapsedMs < 0L) {
            elapsedMs = 0L
        }
        // Example: a timeout of 60 s with the code sent 25,400 ms ago truncates to 25 s elapsed,
        // leaving 35. With no send time stored (0) the elapsed time is huge, so the result clamps
        // to 0. A missing timeout also gives 0.
        val timeoutSec = submissionResponse?.config?.otp?.resendTimeoutSec ?: 0
        val remainingSec = timeoutSec - TimeUnit.MILLISECONDS.toSeconds(elapsedMs)
        val seconds = if (remainingSec >= 0L) remainingSec else 0L
        updateState { state ->
            state.copy(step = ESignOtpStep(resendInSeconds = seconds.toInt()), isLoading = false)
        }
    }

    /**
     * The button is enabled only if the last agreement item was already seen.
     */
    private suspend fun showAgreement(response: ESignResponse) {
        response.config?.agreement?.items?.forEach { it.text }
        updateState { state ->
            state.copy(step = ESignAgreementStep, isLoading = false, isButtonEnabled = isLastAgreementItemVisible)
        }
        // Cleared so checkbox events on this page match no document (see onFieldValuesChanged).
        agreementStatesByDocId.clear()
        formState.value = FormFieldState(0, listOf(buildAgreementPage(response)), null, null)
    }

    private suspend fun buildAgreementPage(response: ESignResponse): FormPage {
        val items = ArrayList<FormItem>()
        addAgreementItems(items, response)
        val title = getString("sns_esign_agreement_title")
        val subtitle = getString("sns_esign_agreement_subtitle")
        return FormPage(0, title, subtitle, items)
    }

    /**
     * For each agreement: a section keyed by its id, then its text with <br> removed if present,
     * then a links section only when at least one link has both a title and a url. Example: a link
     * titled Terms with url U becomes the markdown line - [Terms](U).
     */
    private fun addAgreementItems(items: ArrayList<FormItem>, response: ESignResponse) {
        response.config?.agreement?.items?.forEachIndexed { index, agreement ->
            items.add(SectionItem(FieldDto(id = agreement.id), "agreement_$index"))
            if (agreement.text != null) {
                items.add(
                    TextItem(
                        FieldDto(id = null, description = agreement.text?.replace("<br>", "") ?: ""),
                        "text_agreement_$index",
                        null
                    )
                )
            }
            val links = agreement.links
                ?.filter { !it.title.isNullOrEmpty() && !it.url.isNullOrEmpty() }
                ?.takeIf { it.isNotEmpty() }
            if (links != null) {
                val sectionId = "links_agreement_$index"
                items.add(SectionItem(FieldDto(id = null), sectionId))
                for (link in links) {
                    items.add(
                        TextItem(
                            FieldDto(id = null, description = "- [" + link.title + "](" + link.url + ")"),
                            sectionId,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns without a change before any status response exists. The first button state uses the
     * map as it stands, and addDocumentItems refreshes the button after rebuilding the map.
     */
    private suspend fun showDocuments() {
        val response = submissionResponse ?: return
        updateState { state ->
            state.copy(
                step = ESignDocumentsStep(download = null),
                isLoading = false,
                isButtonEnabled = areAllAgreementsAccepted()
            )
        }
        formState.value = FormFieldState(0, listOf(buildDocumentsPage(response)), null, null)
    }

    private suspend fun buildDocumentsPage(response: ESignResponse): FormPage {
        val items = ArrayList<FormItem>()
        addDocumentItems(items, response)
        val title = getString("sns_esign_documents_title")
        val subtitle = getString("sns_esign_documents_subtitle")
        return FormPage(0, title, subtitle, items)
    }

    /**
     * Adds a section and a document row per document and rebuilds agreementStatesByDocId from the
     * saved accepted ids.
     */
    private suspend fun addDocumentItems(items: ArrayList<FormItem>, response: ESignResponse) {
        val documents = response.documents
        if (documents != null) {
            for (document in documents) {
                // The section id is also the link target of the row's title, so onLinkClicked can
                // read the index back from it.
                val sectionId = "esign_doc_section_" + document.index
                // Example: contract.pdf is shown as contract.
                val title = document.fileName?.replace(".pdf", "")
                items.add(SectionItem(FieldDto(id = null, title = null), sectionId))

                // Example: pages 2 and 5 join to 2, 5, which replaces {pages} in the localized
                // text, or stands alone if that string is missing.
                val options = document.agreements?.map { agreement ->
                    val pages = agreement.pages?.map { it.page }?.joinToString(", ")?.let { pageList ->
                        getString("sns_esign_documents_pages")?.replace("{pages}", pageList) ?: pageList
                    }
                    OptionDto("sns_agr_" + agreement.id, agreement.text, pages)
                }
                items.add(
                    FileField(
                        sectionId,
                        // The title links to the section id (onLinkClicked opens the document).
                        FieldDto(id = "sns_doc_" + document.id, label = "<a href=\"$sectionId\">$title</a>", isHtml = true, options = options),
                        SNSIconHandler.SNSCommonIcons.ICON_LAUNCH.imageName
                    )
                )

                // Checkboxes start from the saved ids; an agreement without an id gets an empty id
                // and starts unchecked.
                val states = document.agreements?.map { agreement ->
                    ESignAgreementState(agreement.id ?: "", acceptedAgreementIds.contains(agreement.id))
                } ?: emptyList()
                // Documents without an id share the empty key, so a later one replaces an earlier
                // one in the map.
                val documentId = document.id ?: ""
                agreementStatesByDocId[documentId] = ESignDocumentAgreements(documentId, states)
            }
        }
        updateState { state -> state.copy(isButtonEnabled = areAllAgreementsAccepted()) }
    }

    /**
     * Shows the data step and seeds both caches with the backend's values keyed by field name;
     * fields lacking a name or a value are left out.
     */
    private suspend fun showProvidedData(data: ESignProvidedData) {
        updateState { state ->
            state.copy(step = ESignProvidedDataStep(fields = data.fields.orEmpty()), isLoading = false)
        }
        val values = LinkedHashMap<String, String>()
        data.fields?.forEach { field ->
            val value = field.value
            if (value != null) {
                val key = field.name?.value
                if (key != null) {
                    values[key] = value
                }
            }
        }
        // Both caches get the same map, which replaces any values cached before.
        fieldValueCache = values
        initialFieldValueCache = values
        formState.value = FormFieldState(0, listOf(buildProvidedDataPage(data)), null, null)
    }

    private suspend fun buildProvidedDataPage(data: ESignProvidedData): FormPage {
        val appData = AppData()
        val fields = data.fields
        if (fields != null) {
            // buildFieldValues combines the fields with the cached values, and its result becomes
            // the cache the form items read.
            fieldValueCache = buildFieldValues(fields, fieldValueCache, null, appData)
        }
        val items = fields?.map { field ->
            toFormItem(
                field,
                null,
                config,
                appData,
                strings,
                { type, key -> getFieldString(type, key) },
                null,
                fieldValueCache,
                initialFieldValueCache
            )
        } ?: emptyList()
        val title = getString("sns_esign_provided_data_title")
        val subtitle = getString("sns_esign_provided_data_subtitle")
        return FormPage(0, title, subtitle, items)
    }

    /** Validates the provided-data form; shows field errors or continues with the OTP request. */
    private fun validateAndSubmit(fields: List<DataField>) {
        val page = formState.value.pages.firstOrNull() ?: return
        var hasErrors = false
        // Items are matched to fields by name. Example: a required field with no cached value is
        // validated against an empty string, and any non-empty error marks the form as failed.
        // Items with no matching field pass through unchanged.
        val items = page.items.map { item ->
            val field = fields.firstOrNull { it.name?.value == item.field.id }
            if (field != null) {
                val value = fieldValueCache[field.name?.value] ?: ""
                val error = validateField(field, value, strings, null)
                if (!error.isNullOrEmpty()) {
                    hasErrors = true
                }
                item.withError(error)
            } else {
                item
            }
        }
        // With errors the page is replaced with the annotated items and no code is requested.
        if (hasErrors) {
            formState.value = replaceItems(page, items, formState.value)
            return
        }
        updateState { state -> state.copy(isLoading = true) }
        viewModelScope.launch { requestOtp(false) }
    }

    /**
     * On success the send time is stamped before the countdown or the documents page is shown.
     * Failures raise the request-code payload, so a retry repeats this call with isResend false.
     */
    internal suspend fun requestOtp(isResend: Boolean) {
        val result = confirmOtpStatusUseCase(applicantRepository)
        Loggers.eSign.logger.d(TAG, "requestOtp: ok=" + result.isSuccess, null)
        result.onSuccess { response ->
            submissionResponse = response
            eOtpSentAtMs = System.currentTimeMillis()
            if (isResend) {
                updateOtpTimer()
            } else {
                showDocuments()
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            updateState { state -> state.copy(isLoading = false) }
            throwError(error, idDocSetType, ESignRequestOtpError)
        }
    }

    /**
     * Sends the code with a copy of every document's agreement states in map order.
     */
    private suspend fun confirmOtp(code: String) {
        Loggers.eSign.logger.d(TAG, "confirmOtp", null)
        val request = ESignRequest(
            ESignOtpCode(code),
            agreementStatesByDocId.values.map { document ->
                ESignDocumentAgreements(
                    document.documentId,
                    document.agreements.map { ESignAgreementState(it.id, it.accepted) }
                )
            }
        )
        val result = confirmOtpUseCase(applicantRepository, request)
        Loggers.eSign.logger.d(TAG, "confirmOtp: success=" + result.isSuccess, null)
        result.onSuccess { handleOtpConfirmation(it) }
        val error = result.exceptionOrNull()
        if (error != null) {
            // The error carries the code, so a retry can resend it and a dismiss returns to the
            // code step.
            throwError(error, idDocSetType, ESignConfirmOtpError(code))
            // The spinner is cleared in a separate coroutine after the error is raised.
            viewModelScope.launch { updateState { state -> state.copy(isLoading = false) } }
        }
    }

    private fun handleOtpConfirmation(response: ESignResponse) {
        // Only an explicit confirmed flag finishes with a submitted result; otherwise the spinner
        // stops and the code step stays.
        val confirmed = response.config?.otp?.confirmed == true
        Loggers.eSign.logger.d(TAG, "confirmOtp: confirmed=$confirmed", null)
        submissionResponse = response
        if (confirmed) {
            finish(
                reason = FinishReason(true),
                result = SNSFinishResult(SNSFinishResultType.SUBMITTED, Screen.ESignFinishScreen, "esign", null)
            )
            return
        }
        updateState { state -> state.copy(isLoading = false) }
    }

    /** True when there are no documents or every agreement of every document is accepted. */
    private fun areAllAgreementsAccepted(): Boolean {
        // A null document list is neither empty nor all accepted, so it gives false. A document
        // with null agreements fails the check, and each listed agreement must be found accepted
        // in the map under its document's id. Example: D1 with a1 accepted and D2 with b1 not in
        // the map give false.
        val noDocuments = submissionResponse?.documents?.isEmpty() == true
        val allAccepted = submissionResponse?.documents?.all { document ->
            document.agreements?.all { agreement ->
                agreementStatesByDocId[document.id ?: ""]
                    ?.agreements
                    ?.firstOrNull { it.id == agreement.id }
                    ?.accepted == true
            } ?: false
        } ?: false
        return noDocuments || allAccepted
    }

    /**
     * A failed download only stops the spinner.
     */
    private fun handleFileDownloadFailed(index: Int, error: Throwable?) {
        Loggers.eSign.logger.d(TAG, "handleFileDownloadFailed: $index", error)
        updateState { state -> state.copy(isLoading = false) }
    }

    /**
     * The file opens only while the documents step is still shown with an open request. It is
     * named by the document's file name, or else by the file's own name.
     */
    private fun handleFileDownloadSuccess(index: Int, file: File?) {
        Loggers.eSign.logger.d(TAG, "handleFileDownloadSuccess: $index to $file", null)
        val step = currentState().step
        if (step is ESignDocumentsStep) {
            val download = step.download
            if (download != null && download.isOpenRequested) {
                updateState { state -> state.copy(isLoading = false) }
                if (file != null) {
                    val name = submissionResponse?.documents?.firstOrNull { it.index == index }?.fileName ?: file.name
                    fireEvent(OpenFileEvent(file, name))
                }
            }
        }
    }

    /**
     * Keeps the page index, title and subtitle, swaps in the new items and leaves the rest of the
     * form state unchanged.
     */
    private fun replaceItems(page: FormPage, items: List<FormItem>, state: FormFieldState): FormFieldState {
        return state.copy(pages = listOf(FormPage(page.index, page.title, page.subtitle, items)))
    }

    /** Looks up an e-sign specific label first, then falls back to the generic data label. */
    private fun getFieldString(type: String, key: String): String? {
        // Example: type text and key label try sns_esign_text_label first, then
        // sns_data_text_label.
        return strings.getString("sns_esign_" + type + "_" + key)
            ?: strings.getString(String.format("sns_data_%s_%s", type, key))
    }

    /**
     * The values the e-sign form shows: the provided-data fields by name, and per document the checked
     * agreements ("sns_agr_<id>", the options' values; the document row keeps those of its own options).
     */
    private class ESignFormResourceProvider(private val viewModel: ESignViewModel) : FormResourceProvider() {
        /**
         * The key is ignored; values come from the cache by field id.
         */
        override fun getValue(key: String?, fieldId: String?): String? = viewModel.fieldValueCache[fieldId]

        /**
         * Every field gets the same list: all saved accepted ids with the sns_agr_ prefix.
         */
        override fun getValues(key: String?, fieldId: String?): List<String> = viewModel.acceptedAgreementIds.map { "sns_agr_$it" }
    }
}
