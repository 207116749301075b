/*
 * Submits the cached address form. It tracks the continue press and loads country data, then
 * either rebuilds the form when required fields are empty or sends the fields. On success the
 * cache is cleared and the screen finishes, and a failed submit is reported through the view
 * model. Progress is hidden in finally on every path, including early returns.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.core.analytics.AnalyticsTracker
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.features.data.model.common.AddressFieldValue

internal class SubmitAddressAction(
    private val progressOwner: GeoViewModel,
    private val viewModel: GeoViewModel
) {

    suspend fun run() {
        try {
            AnalyticsTracker.trackControl(viewModel.createAnalyticsEvent(), Control.ContinueButton)

            var localAddressData =
                (viewModel.addressDataCacheState.read()).map { it.item.field?.fieldId() }

            GeoLogger.log("sendAddressData: fields=$localAddressData")

            // Country data is loaded before validation because a rebuilt form needs it; a load
            // failure reports an error and returns without submitting.
            val data = viewModel.addressInteractor.load(false).map { it.countries }.getOrElse {
                viewModel.throwError(
                    SNSGeneralException("Send address countries data error"),
                    viewModel.document.type.idDocSetType
                )
                return
            }

            // The cache is read again here, so validation and submission both use the entries as
            // they stand at this point.
            val localFields = viewModel.addressDataCacheState.read()

            // Missing required values: rebuild the form instead of submitting.
            if (localFields.any { it.item.isRequired && it.value.isNullOrBlank() }) {
                GeoLogger.log("not all required fields are filled")
                viewModel.buildFormFields(
                    strings = viewModel.getStrings(),
                    fields = localFields,
                    countries = data,
                    stateOptions = viewModel.extraData
                ).also {
                    viewModel.viewStateFlow.value = AddressFormState(it)
                }
                return
            }

            viewModel.sendAddressInteractor.submit(localFields).fold(
                {
                    val cacheState = viewModel.addressDataCacheState
                    // Storing an empty list under the cache key empties the cached fields before
                    // the screen finishes.
                    cacheState.handle.set(cacheState.key, emptyList<AddressFieldValue>())
                    viewModel.finish(FinishResult())
                },
                { viewModel.throwError(it, viewModel.document.type.idDocSetType) }
            )
        } finally {
            progressOwner.showProgress(false)
        }
    }
}
