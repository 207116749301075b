/*
 * Runs the host's bad-photos model on one bitmap and returns its inference result, or an
 * EmptyResult when the host has no such model.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.graphics.Bitmap
import com.ixrevan.sns.internal.ml.core.EmptyResult
import com.ixrevan.sns.internal.ml.core.InferenceResult

internal class BadPhotosDetectJob(
    val host: CaptureInteractor,
    val bitmap: Bitmap,
) {
    suspend fun run(): InferenceResult {
        return host.badPhotosModel?.run(bitmap) ?: EmptyResult()
    }
}
