/*
 * Collects a phone number for the video-ident step. The field's logic lives in
 * PhoneNumberViewModel, which holds the number state. buildViewStateFlow seeds that state with the
 * step's phone document and the level's countries, then maps each number to the title, subtitle
 * and Continue button. onSubmit fires SetResult and finishes only for a valid number, and the
 * opener reads phoneNumber.
 */
package com.ixrevan.sns.internal.features.presentation.videoident.presentation

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.core.presentation.base.StepBaseViewModel
import com.ixrevan.sns.core.presentation.base.StepFlowConfig
import com.ixrevan.sns.core.presentation.base.StepViewState
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.features.data.model.common.PhoneDocumentData
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.domain.PhoneValidator
import com.ixrevan.sns.internal.features.presentation.verification2.email.ButtonState
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneNumberViewModel
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneValidationResult
import com.ixrevan.sns.internal.features.presentation.verification2.phone.serverCountryForm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The phone number the video call needs, with the level's countries: Continue hands it back to the
 * opener ([SetResult]) once valid and ends the screen (the videoIdent step goes on).
 */
internal class EnterPhoneViewModel(
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : StepBaseViewModel(commonRepository, dynamicRepository, StepFlowConfig(3)) {

    /**
     * A nested type that shadows the base ViewState name inside this class; it is what the flow
     * emits.
     */
    data class ViewState(val title: CharSequence?, val subtitle: CharSequence?, val primaryButton: ButtonState?) :
        com.ixrevan.sns.core.presentation.base.ViewState()

    /** The number was entered: the screen hands its result to the opener. */
    object SetResult : ViewAction

    /**
     * Given the saved-state handle, the VIDEO_IDENT step type, this class's name and a
     * PhoneValidator.
     */
    val phoneNumberController =
        PhoneNumberViewModel(this, savedStateHandle, StepTypeValue("VIDEO_IDENT"), "EnterPhoneViewModel", PhoneValidator())

    /** The entered number ("+" and digits), kept for the opener. */
    val phoneNumber: String? get() = (phoneNumberController.phoneNumberState.value as PhoneValidationResult?)?.phoneNumber

    override fun buildViewStateFlow(state: StepViewState): Flow<ViewState> = flow {
        val strings = state.resources ?: StringResources()
        // Seeded before any state is emitted. With no document an empty PhoneDocumentData is used,
        // and the countries are null when they cannot be loaded. The countries are fetched again
        // each time this flow is collected.
        phoneNumberController.publishState(state.document ?: PhoneDocumentData(null), serverCountryForm(commonRepository, strings), null)
        // Each new number yields a new state. Continue is enabled only for a valid number, and a
        // null number counts as invalid.
        emitAll(phoneNumberController.phoneNumberState.map { number ->
            ViewState(
                strings.getString("sns_videoident_phone_title"),
                strings.getString("sns_videoident_phone_subtitle"),
                ButtonState(strings.getString("sns_videoident_phone_action_continue"), (number as PhoneValidationResult?)?.isValid == true),
            )
        })
    }

    fun onSubmit() {
        // Repeats the button's rule, so Continue does nothing for an invalid or missing number.
        if ((phoneNumberController.phoneNumberState.value as PhoneValidationResult?)?.isValid != true) return
        // SetResult is fired before finish(), so the event is sent before the screen ends.
        fireEvent(SetResult)
        finish()
    }
}

internal class EnterPhoneViewModelFactory(private val fragment: EnterPhoneFragment) :
    AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T = with(fragment.serviceLocator) {
        EnterPhoneViewModel(handle, commonRepository.value, dynamicRepository.value) as T
    }
}
