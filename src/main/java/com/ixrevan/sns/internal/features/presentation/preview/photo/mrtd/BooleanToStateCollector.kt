/*
 * Converts a stream of Booleans into exit-dialog commands and passes each one upstream. Each true
 * becomes FaceDetectionResult and each false becomes FaceDetectorConfig.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanToStateCollector constructor(
    private val upstream: FlowCollector<ExitDialogCommand>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        upstream.emit(if (value) FaceDetectionResult else FaceDetectorConfig)
    }
}
