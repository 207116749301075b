/*
 * Drives the email or phone verification flow. It picks the first screen from the identifier type,
 * moves the back stack in answer to code-loading states and phone submission, and forwards
 * outcomes as events through VerificationEventHandler. That handler holds a reference back to this
 * view model and calls fireEvent and viewModelScope on it. A back press on the last remaining
 * screen reports cancellation before the base class handles finishing.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.common.BackPressed
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.screen.base.VerificationStepBaseViewModel
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput
import com.ixrevan.sns.internal.core.presentation.screen.navigation.EmailInput
import com.ixrevan.sns.internal.core.presentation.screen.navigation.PhoneInput
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Status
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsState
import com.ixrevan.sns.internal.features.presentation.verification.VerificationConfig
import com.ixrevan.sns.internal.features.presentation.verification2.code.CodeRouter
import com.ixrevan.sns.internal.features.presentation.verification2.code.Failed
import com.ixrevan.sns.internal.features.presentation.verification2.code.Failure
import com.ixrevan.sns.internal.features.presentation.verification2.code.LoadState
import com.ixrevan.sns.internal.features.presentation.verification2.code.Loading
import com.ixrevan.sns.internal.features.presentation.verification2.code.Success
import com.ixrevan.sns.internal.features.presentation.verification2.email.EmailRouter
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneRouter
import com.ixrevan.sns.internal.features.presentation.verification2.status.StatusRouter
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.log.logTag

internal class VerificationHostViewModel(
    val identifierType: ValidationIdentifierType,
    val isEmbedded: Boolean,
    val sendCodeImmediately: Boolean,
    override val verificationConfig: VerificationConfig,
    override val stepCallback: LatestAttemptHolder,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    savedStateHandle: SavedStateHandle,
    instructions: InstructionsState
) : VerificationStepBaseViewModel(
    commonRepository,
    dynamicRepository,
    savedStateHandle,
    destinationForIdentifier(identifierType),
    instructions,
), EmailRouter, PhoneRouter, CodeRouter, StatusRouter {

    var isPendingRequest: Boolean = false

    internal val eventHandler = VerificationEventHandler(this)

    /**
     * Uses the same mapping as the fragment's idDocSetType, so both must be kept in step.
     */
    override val documentType: String? get() = when (identifierType) {
        ValidationIdentifierType.EMAIL -> "EMAIL_VERIFICATION"
        ValidationIdentifierType.PHONE -> "PHONE_VERIFICATION"
    }

    /**
     * Success pushes a positive status screen. Failure reports Errored and pops back to a negative
     * status screen. Failed logs the error and returns to the input screen for this identifier
     * type.
     */
    override fun handleCodeEvent(event: LoadState) {
        when (event) {
            is Success -> backStack.push(Status(true, identifierType))
            is Failure -> {
                eventHandler.dispatchCodeEvent(Idle)
                backStack.popTo(Status(false, identifierType))
            }
            is Loading -> eventHandler.dispatchCodeEvent(Idle)
            is Failed -> {
                Logger2.logger.e(logTag(this), "Code request failed", event.error)
                backStack.popTo(destinationForIdentifier(identifierType))
            }
        }
    }

    fun submitPhoneNumber(phone: String) {
        // Adds a leading plus when it is missing: "15551234567" becomes "+15551234567", a number
        // already starting with "+" stays as is, and an empty string becomes "+".
        val formatted = if (phone.startsWith("+")) phone else "+$phone"
        // Submitting is dispatched before the code screen is pushed, so the Closed event fires
        // first.
        eventHandler.dispatchCodeEvent(Submitting)
        backStack.push(CodeInput(formatted, identifierType))
    }

    override fun onFinishCalled(reason: FinishReason): Boolean {
        // For example, with only EmailInput on the stack a back press fires Cancelled, but with
        // EmailInput and CodeInput it does not. The base result is returned either way.
        if (reason == BackPressed && backStack.screens.size <= 1) {
            eventHandler.dispatchRequestEvent(CancelledResult.instance)
        }
        return super.onFinishCalled(reason)
    }

    internal companion object {
        /**
         * Kept in the companion because the superclass constructor call needs it before the
         * instance exists.
         */
        private fun destinationForIdentifier(identifierType: ValidationIdentifierType): ScreenDestination {
            return when (identifierType) {
                ValidationIdentifierType.EMAIL -> EmailInput.INSTANCE
                ValidationIdentifierType.PHONE -> PhoneInput.INSTANCE
            }
        }
    }
}
