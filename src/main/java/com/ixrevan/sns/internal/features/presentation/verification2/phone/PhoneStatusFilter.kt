/*
 * Forwards an event only when its identifier equals the phone number in the view model's current
 * phone validation state; events that do not match are dropped.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone

import com.ixrevan.sns.internal.features.presentation.verification2.host.IdentifiedParcelable
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneStatusFilter(
    private val delegate: FlowCollector<Any?>,
    private val fragment: PhoneVerificationViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every emitted value must be an IdentifiedParcelable, or this cast throws.
        val event = value as IdentifiedParcelable

        val state = fragment.phoneState.phoneNumberState.value as PhoneValidationResult?
        if (state?.phoneNumber == event.identifier) {
            delegate.emit(value)
        }
    }
}
