package com.ixrevan.sns.internal.features.presentation.verification2.phone

import com.ixrevan.sns.internal.features.data.model.common.InstructionsError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class PhoneVerificationStatusLoader(
    private val fragment: PhoneVerificationViewModel,
) : suspend (CoroutineScope) -> Unit {

    /** As the view model launches it, with a continuation slot (unused). */
    constructor(fragment: PhoneVerificationViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // The step counts as submitted once the applicant has a review status.
        val applicantRequiredIdDocsStatus =
            fragment.getData().status != null

        // Failures are reported against the PHONE_VERIFICATION step.
        fragment.phoneRepository.loadStatus(applicantRequiredIdDocsStatus).onSuccess { status ->
            (fragment.pendingRequest as MutableStateFlow<Any?>).value = status
        }.onFailure { error ->
            fragment.throwError(InstructionsError(error), "PHONE_VERIFICATION")
        }
    }
}
