/*
 * Turns a stream of nullable countdown values into display text. Each non-null value is formatted
 * with the countdown key, and null gives the finished-key string with an idle state.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import kotlinx.coroutines.flow.FlowCollector

class CountdownFieldCollector(
    private val downstream: FlowCollector<CountdownText>,
    viewModel: GeoViewModel,
    private val strings: StringResources,
    private val countdownKey: String,
    private val finishedKey: String
) : FlowCollector<Long?> {

    // A null value means no countdown is running, so the plain text is shown instead.
    override suspend fun emit(value: Long?) {
        downstream.emit(
            if (value != null) {
                GeoViewModel.buildCountdownText(strings, countdownKey, value)
            } else {
                // A missing string for the finished key becomes empty text rather than null.
                CountdownText(strings.getString(finishedKey) ?: "", CountdownIdle)
            }
        )
    }
}
