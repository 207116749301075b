/*
 * Adapts a collector of country lists into one of FaceDetectionResult, wrapping each list it
 * receives before passing it on.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.FlowCollector

internal class CountryListMapper(
    private val collector: FlowCollector<FaceDetectionResult>
) : FlowCollector<List<CountryItem>> {
    override suspend fun emit(value: List<CountryItem>) {
        // Each list, including an empty one, becomes exactly one FaceDetectionResult on the
        // wrapped collector.
        collector.emit(FaceDetectionResult(value))
    }

}
