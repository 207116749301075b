package com.ixrevan.sns.internal.features.presentation.main.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.navigation.NavigationRepository
import com.ixrevan.sns.internal.features.data.repository.socket.WebSocketRepositoryImpl
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantStep
import com.ixrevan.sns.internal.features.domain.navigation.model.ServerNavigationState
import com.ixrevan.sns.internal.features.domain.navigation.model.UnknownStep
import com.ixrevan.sns.internal.features.domain.navigation.model.toCommonType
import com.ixrevan.sns.internal.features.presentation.main.navigation.ServerNavigationRouter.ReinitReason
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPresenterFactory
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** What the navigation view model tells the activity: a step to show, params, an error, the level's end. */
internal sealed interface NavigationEvent

/** A step without a document set (restrictions, intro, status...): its screen comes from its [state]'s step type. */
internal data class ShowStep(val state: ServerNavigationState) : NavigationEvent

/**
 * Walks the server's level: fetches the state, turns its step into a screen event (a
 * DocumentPresenter for document sets, DocumentPresenterFactory's for any idDocSet type), and moves
 * next/back with the state's version. Every failure, and a step type it doesn't know, becomes
 * [ErrorOccurred]. The state and config calls wait for the live [socket]; when the data is refreshed
 * after the socket came up late ([refreshes]), the state is reloaded, and a state of another level
 * re-inits with LevelChanged.
 */
internal class NavigationViewModel(
    val navigationRepository: NavigationRepository,
    private val dynamicRepository: DynamicRepository,
    private val socket: WebSocketRepositoryImpl,
    refreshes: Flow<Unit>,
) : ViewModel() {
    private val channel = Channel<NavigationEvent>(Channel.UNLIMITED)
    val events: Flow<NavigationEvent> = channel.receiveAsFlow()

    /** The last state the server gave. */
    var state: ServerNavigationState? = null
        private set

    private val version: String get() = state?.version.orEmpty()
    private val stepName: String get() = state?.step?.stepType?.let { toCommonType(it).value } ?: "TYPE_UNKNOWN"
    private val reinitHandler = ReinitHandler(this)
    private val levelChangedHandler = LevelChangedHandler(this)
    private val restrictionPassedHandler = RestrictionPassedHandler(this)

    init {
        viewModelScope.launch { refreshes.collect { reloadState() } }
    }

    fun start() = move { navigationRepository.fetchState(true) }

    /** The current step is done: the server names the next one. */
    fun next() {
        channel.trySend(StepCompleted(stepName, state?.applicantReview?.levelName, false))
        move { navigationRepository.goNext(version) }
    }

    fun back() = move { navigationRepository.goBack(version) }

    /** Starts over from the server's state, or after a level change / a passed restriction. */
    fun reinit(reason: ReinitReason?) = move {
        when (reason) {
            null -> reinitHandler(version)
            ReinitReason.LevelChanged -> levelChangedHandler(version)
            ReinitReason.RestrictionPassed -> restrictionPassedHandler(version)
        }
    }

    private fun move(call: suspend () -> Result<ServerNavigationState>) {
        viewModelScope.launch {
            val next = socket.withLiveIfPossible("state") { call() }.getOrElse { return@launch fail(it) }
            Logger2.d(LT, "state: ${next.step.stepType}, version ${next.version}")
            state = next
            next.params?.let { channel.send(ParamsReceived(it)) }
            val type = next.step.stepType
            when {
                type is UnknownStep -> fail(SNSGeneralException("Unknown step: $type"))
                type is ApplicantStep -> present(type.toDataModel(), false)
                else -> channel.send(ShowStep(next))
            }
        }
    }

    /** Opens the document step of [type] instead of the current one. */
    fun open(type: StepTypeValue) {
        viewModelScope.launch { present(type, true) }
    }

    private suspend fun present(type: StepTypeValue, allowRetries: Boolean) {
        val config = socket.withLiveIfPossible("config") { dynamicRepository.getConfig(allowCache = true) }.getOrNull() as AppConfig?
            ?: return fail(SNSGeneralException("No config for ${type.value}"))
        channel.send(StepInitiated(type.value))
        channel.send(NavigateEvent(DocumentPresenterFactory.createPresenter(Document(type), config, allowRetries)))
    }

    /** The data was refreshed: the step state too; the server may have moved the applicant to another level. */
    private suspend fun reloadState() {
        val level = state?.applicantReview?.levelName ?: return
        val reloaded = navigationRepository.fetchState(true).getOrElse { return Logger2.d(LT, "state reload failed: $it") }
        Logger2.d(LT, "state reloaded: level ${reloaded.applicantReview?.levelName}, ${reloaded.step.stepType}")
        if (reloaded.applicantReview?.levelName != level) {
            state = reloaded
            reinit(ReinitReason.LevelChanged)
        }
    }

    private fun fail(cause: Throwable) {
        Logger2.d(LT, "error: $cause")
        channel.trySend(ErrorOccurred(cause, stepName))
    }

    class Factory(private val container: ServiceContainer) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            NavigationViewModel(container.navigationRepository.value, container.dynamicRepository.value, container.webSocketRepository.value,
                (container.dynamicRepository.value as DynamicRepositoryImpl).refreshed) as T
    }

    private companion object {
        const val LT = "Navigation"
    }
}
