/*
 * Tracks a start or retry press together with whether location is enabled, then checks location.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.core.analytics.AnalyticsTracker
import com.ixrevan.sns.internal.core.analytics.Control

internal class TrackLocationAuthorizedAction(private val viewModel: GeoViewModel) {

    suspend fun run() {
        val locationState = viewModel.locationController.isEnabled() as Boolean
        // Zero attempts marks the press as start; any other count is tracked as retry.
        val control = if (viewModel.attemptCount == 0) Control.StartButton else Control.RetryButton
        AnalyticsTracker.trackControl(
            viewModel.createAnalyticsEvent(),
            control,
            mapOf("IS_LOCATION_ENABLED" to locationState.toString())
        )

        viewModel.checkLocation()
    }
}
