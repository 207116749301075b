/*
 * Runs the geo request, then finishes with a true result on success or reports the error
 * otherwise. Progress is hidden in finally, even when the call throws.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.core.common.FinishResult

internal class LocationRequestAction(
    private val progressOwner: GeoViewModel,
    private val viewModel: GeoViewModel
) {

    suspend fun run() {
        try {
            viewModel.geoRequestInteractor.request().fold(
                { viewModel.finish(FinishResult(true)) },
                { viewModel.throwError(it, viewModel.document.type.idDocSetType) }
            )
        } finally {
            progressOwner.showProgress(false)
        }
    }
}
