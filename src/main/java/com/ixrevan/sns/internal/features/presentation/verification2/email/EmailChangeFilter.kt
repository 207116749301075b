package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.features.presentation.verification2.host.IdentifiedParcelable
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only if the parcelable’s id still matches the current e-mail value */
internal class EmailChangeFilter(
    private val delegate: FlowCollector<IdentifiedParcelable>,
    private val viewModel: EmailViewModel
) : FlowCollector<IdentifiedParcelable> {

    override suspend fun emit(value: IdentifiedParcelable) {
        // Drops results whose id no longer matches the current e-mail, such as results for an
        // address the user has since edited.
        if (viewModel.inputFlow.value == value.identifier) delegate.emit(value)
    }

}
