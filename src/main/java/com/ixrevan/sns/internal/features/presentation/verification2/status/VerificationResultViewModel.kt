/*
 * Builds the one-shot result screen of a code check from two inputs: whether the check succeeded
 * and the identifier type. On success it starts DelayedStatusUpdate as soon as it is created. The
 * view state takes its title key, icon and button from the same success flag.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The result of a code check: verified (the host moves on by itself after a moment,
 * [DelayedStatusUpdate]) or not (Try again goes back to the input screen).
 */
internal class VerificationResultViewModel(
    val host: StatusRouter,
    private val isSuccess: Boolean,
    private val verificationType: ValidationIdentifierType,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel<ViewState>(commonRepository, dynamicRepository) {

    init {
        // Started in viewModelScope, so it is cancelled if the view model is cleared first.
        if (isSuccess) viewModelScope.launch { DelayedStatusUpdate(this@VerificationResultViewModel)() }
    }

    override fun buildViewStateFlow(data: ScreenData): Flow<ViewState> {
        val strings = data.strings ?: StringResources()
        // Keys are built from the type and the result; for example, EMAIL with a failure gives
        // sns_confirmation_result_email_failure_title.
        val type = verificationType.name.lowercase()
        val result = if (isSuccess) "success" else "failure"
        // A single state, so the screen never changes once built. On success there is no primary
        // button.
        return flowOf(
            ViewState(
                title = strings.getString("sns_confirmation_result_${type}_${result}_title"),
                icon = (if (isSuccess) SNSIconHandler.SNSResultIcons.SUCCESS else SNSIconHandler.SNSResultIcons.FAILURE).imageName,
                primaryButton = if (isSuccess) null else strings.getString("sns_confirmation_result_action_tryAgain"),
                isFailure = !isSuccess,
            )
        )
    }
}
