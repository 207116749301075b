package com.ixrevan.sns.internal.features.presentation.verification2.phone

import com.ixrevan.sns.internal.features.data.model.common.InstructionsError
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope

internal class PhoneVerificationStatusLoader(
    private val fragment: PhoneVerificationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // False when there is no data, no required docs or no PHONE_VERIFICATION step, so the step
        // then counts as unsubmitted.
        val applicantRequiredIdDocsStatus =
            fragment.getData()?.requiredDocs?.let { it.findStep(StepTypeValue("PHONE_VERIFICATION")) }?.isSubmitted() ?: false

        // Failures are reported against the PHONE_VERIFICATION step.
        fragment.phoneRepository.loadStatus(applicantRequiredIdDocsStatus).onSuccess { status ->
            (fragment.pendingRequest as MutableStateFlow<Any?>).value = status
        }.onFailure { error ->
            fragment.throwError(InstructionsError(error), "PHONE_VERIFICATION")
        }
    }
}
