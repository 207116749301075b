package com.ixrevan.sns.core.presentation.base

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.SNSCommonError
import com.ixrevan.sns.internal.features.data.model.common.SNSError
import com.ixrevan.sns.internal.features.data.model.common.SNSNetworkError
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult
import com.ixrevan.sns.internal.log.Logger2
import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The view model of every screen. It loads the screen's data (applicant, config, strings) and
 * turns it into the states its fragment renders ([buildViewStateFlow] into [viewState]); it also
 * carries the screen's progress, one-shot events, errors and finish to the fragment.
 *
 * A screen either builds its states from the data ([buildViewStateFlow]) or keeps one state it
 * changes step by step ([getDefaultState], [updateState], [currentState]).
 */
abstract class BaseViewModel<S : ViewState>(
    @Suppress("UNUSED_PARAMETER") commonRepository: CommonRepository,
    private val dynamicRepository: DynamicRepository,
    /** The state the fragment sees until the first one is built. */
    state: ViewState = InitialViewState(),
) : ViewModel() {

    /** The first [state] given as [options] (the NFC read screen's). */
    constructor(commonRepository: CommonRepository, dynamicRepository: DynamicRepository, options: Options) :
        this(commonRepository, dynamicRepository, state = options)

    private val data = MutableStateFlow<ScreenData?>(null)

    /** The screen's data, each time it is (re)loaded. */
    val dataFlow: Flow<ScreenData> = data.filterNotNull()

    /** The strings as last loaded, empty before. */
    internal val strings: StringResources get() = data.value?.strings ?: StringResources()

    /** The level config as last loaded (read as [config]). */
    internal val levelConfig: AppConfig? get() = data.value?.config

    /** The states the fragment renders: [state], then what [buildViewStateFlow] builds from the data. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val viewState: StateFlow<ViewState> by lazy {
        dataFlow.flatMapLatest<ScreenData, ViewState> { buildViewStateFlow(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, state)
    }

    private val progressState = MutableStateFlow(false)

    /** Whether the screen shows its progress indicator. */
    val progress: StateFlow<Boolean> = progressState

    private val eventChannel = Channel<ViewAction>(Channel.UNLIMITED)

    /** One-shot events for the fragment, each delivered once, kept until the fragment takes them. */
    val events: Flow<ViewAction> = eventChannel.receiveAsFlow()

    private val stateHolder by lazy { MutableStateFlow(getDefaultState()) }

    /** The state [updateState] keeps, for screens whose steps write it directly (document capture). */
    protected val keptState: MutableStateFlow<S?> get() = stateHolder

    private var attached = false

    /** The document set type the screen reports its errors and analytics under. */
    open val documentType: String? get() = null

    init {
        viewModelScope.launch { loadData() }
    }

    /** Builds the screen's states from its [data]; by default the state [updateState] keeps. */
    open fun buildViewStateFlow(data: ScreenData): Flow<S> = stateHolder.filterNotNull()

    /** The first state of a screen that keeps one ([updateState]); null for the others. */
    open fun getDefaultState(): S? = null

    /** The state kept by [updateState]. */
    fun currentState(): S = checkNotNull(stateHolder.value) { "${javaClass.simpleName} keeps no state" }

    /** Replaces the kept state with [update] applied to it. */
    fun updateState(update: (S) -> S) {
        stateHolder.update { it?.let(update) }
    }

    /** Handles what the user did; the screens pass on what they don't handle. */
    open fun intent(intent: ViewIntent) {
        Logger2.d(javaClass.simpleName, "Intent not handled: $intent")
    }

    fun showProgress(show: Boolean) {
        progressState.value = show
    }

    fun fireEvent(event: ViewAction) {
        eventChannel.trySend(event)
    }

    /**
     * Shows [error] to the user, reported under [idDocSetType]. [payload] comes back with the
     * error to [onHandleError] (retry) or [onErrorCancelled] (dismiss).
     */
    fun throwError(error: Throwable, idDocSetType: String?, payload: Parcelable? = null) {
        val snsError = when {
            error is SNSError && payload == null -> error
            error is SNSNetworkError || error is IOException || error.cause is IOException -> SNSNetworkError(error, payload)
            else -> SNSCommonError(error, payload)
        }
        Logger2.e(javaClass.simpleName, "Error on $idDocSetType", error)
        fireEvent(ShowErrorEvent(snsError, idDocSetType))
    }

    /** The user retries after [error]; by default the screen's data is loaded again. */
    open fun onHandleError(error: SNSError) {
        onLoad()
    }

    /** The user dismissed [error]. */
    open fun onErrorCancelled(error: SNSError) {}

    /**
     * Finishes the screen for [reason], handing [result] to its host, unless [onFinishCalled]
     * refuses.
     */
    fun finish(reason: FinishReason = FinishReason.Completed(), result: SNSFinishResult? = null) {
        if (onFinishCalled(reason)) fireEvent(FinishEvent(reason, result))
    }

    /** Whether the screen may finish for [reason]; false when the view model handled it itself. */
    open fun onFinishCalled(reason: FinishReason): Boolean = true

    /** Whether the view model handled Back itself. */
    open fun onBackPress(): Boolean = false

    /** Loads the screen's data again. */
    open fun onLoad() {
        viewModelScope.launch { loadData() }
    }

    /** Runs once, when the first fragment of this view model has its view; by default waits for the data. */
    open suspend fun onPrepare() {
        dataFlow.first()
    }

    /** The first fragment of this view model has its view. */
    open fun onFirstAttach() {
        viewModelScope.launch { onPrepare() }
    }

    /** Called by the fragment each time its view is created. */
    internal fun attach() {
        if (attached) return
        attached = true
        onFirstAttach()
    }

    internal suspend fun getStrings(): StringResources = dynamicRepository.getStrings(true).getOrNull() as StringResources? ?: StringResources()

    suspend fun getString(key: String): String? = getStrings().getString(key)

    /** The screen's data, once loaded. */
    suspend fun getData(): ScreenData = dataFlow.first()

    private suspend fun loadData() {
        data.value = ScreenData(
            dynamicRepository.getApplicant(false).getOrNull() as Applicant?,
            dynamicRepository.getConfig(true).getOrNull() as AppConfig?,
            dynamicRepository.getStrings(true).getOrNull() as StringResources?,
        )
    }
}

/**
 * The level config as last loaded. An extension, so a view model may keep its own `config` (the proof of address
 * keeps its service locator under that name).
 */
internal val BaseViewModel<*>.config: AppConfig? get() = levelConfig

// Other names the screens use for BaseViewModel.
typealias BaseFormViewModel = BaseViewModel<ViewState>
