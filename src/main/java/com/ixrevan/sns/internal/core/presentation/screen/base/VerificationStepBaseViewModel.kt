/*
 * Keeps a saved stack of verification screens. On first attach it picks the opening screen, then
 * exposes the stack as the view-state flow. Back and completion finishes are handled by editing
 * the stack. Host data comes from casting itself to VerificationHostViewModel, so navigation and
 * the phone-code request share that host's state.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.StateViewModel
import com.ixrevan.sns.core.presentation.base.ViewModelConfig
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.FinishReasons
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Instructions
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.data.model.common.VerificationStep
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.intro.IntroHost
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsState
import com.ixrevan.sns.internal.features.presentation.verification2.host.HostAttemptFlow
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal abstract class VerificationStepBaseViewModel(
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    savedStateHandle: SavedStateHandle,
    val pendingNavigation: ScreenDestination?,
    val instructions: InstructionsState
) : StateViewModel(
    commonRepository,
    dynamicRepository,
    ViewModelConfig(3)
), IntroHost {

    val backStack = ScreenStack(savedStateHandle)

    /**
     * Embedded hosts skip instructions. Otherwise the step is named from the identifier type
     * (PHONE gives PHONE_VERIFICATION with the confirmation scene) and matched against
     * instructions using the first value of dataFlow, which suspends until it emits. A null match
     * counts as Empty, which pushes pendingNavigation if it is set.
     */
    protected open suspend fun resolveNavigation() {
        val host = this as VerificationHostViewModel
        val step = if (host.isEmbedded) {
            null
        } else {
            val stepName = when (host.identifierType) {
                ValidationIdentifierType.EMAIL -> "EMAIL_VERIFICATION"
                ValidationIdentifierType.PHONE -> "PHONE_VERIFICATION"
            }
            VerificationStep(stepName, IntroScene.CONFIRMATION.sceneName)
        }
        val nav = if (step == null) {
            InstructionsResolver.Empty
        } else {
            PendingInstructionsData.resolve(instructions, dataFlow.first(), step) ?: InstructionsResolver.Empty
        }
        when (nav) {
            is ShowScreen -> backStack.pushScreen(nav.destination)
            is InstructionsFailed -> throwError(nav.error, nav.message)
            InstructionsResolver.Empty -> pendingNavigation?.let { backStack.pushScreen(it) }
        }
    }

    /**
     * This can run on each view-state build. Setting isPendingRequest before submitPhoneNumber
     * stops later builds from requesting the code again.
     */
    final override fun buildViewStateFlow(viewState: ScreenData) = with(this as VerificationHostViewModel) {
        val phoneNumber = viewState.step?.phoneNumber()

        /* Request the code for a non-blank phone number right away, only once */
        if (sendCodeImmediately && !isPendingRequest && phoneNumber != null && !phoneNumber.isBlank()) {
            Logger2.i("VerificationStepHostViewModel", "Requesting phone number code immediately...")
            isPendingRequest = true
            submitPhoneNumber(phoneNumber)
        }

        ScreenFlow(HostAttemptFlow(backStack.screensFlow))
    }

    /**
     * The stack ends up holding only pendingNavigation, or nothing when pendingNavigation is null.
     */
    fun resetBackStack() {
        backStack.update { withPendingNavigation(emptyList()) }
    }

    /**
     * Returning false means the finish was handled inside the stack; true lets the host finish.
     * Back pops only while more than one screen remains, so back on the last screen closes the
     * host.
     */
    override fun onFinishCalled(reason: FinishReason): Boolean {
        when (reason) {
            FinishReasons.Back -> {
                if (backStack.screens.size > 1) {
                    backStack.pop()
                    return false
                }
            }
            is FinishReason.Completed -> {
                // The intro (its child's finish) is done: the step's own first screen takes its place.
                if (backStack.screens.lastOrNull() is Instructions && pendingNavigation != null) {
                    backStack.updateScreens(ScreenStackAction(pendingNavigation, 1))
                    return false
                }
            }
            else -> {}
        }
        return true
    }

    /**
     * Resolution starts only on an empty stack, so screens already present are not added to again.
     */
    final override fun onFirstAttach() {
        super.onFirstAttach()
        if (backStack.screens.isEmpty()) {
            viewModelScope.launch {
                resolveNavigation()
            }
        }
    }

    /**
     * Nulls are dropped: [null] becomes [] and then [pendingNavigation] when that is set. A
     * non-empty result is returned unchanged.
     */
    private fun withPendingNavigation(screens: List<ScreenDestination?>): List<ScreenDestination> {
        val result = screens.filterNotNull()
        if (result.isEmpty()) {
            pendingNavigation?.let {
                return result + it
            }
        }
        return result
    }
}
