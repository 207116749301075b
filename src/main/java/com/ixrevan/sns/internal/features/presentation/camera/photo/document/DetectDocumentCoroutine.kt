/*
 * Runs the processor's document detector on one bitmap, passing false as the second argument, and
 * returns the detector's result.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.graphics.Bitmap

internal class DetectDocumentCoroutine(
    private val viewModel: DocumentPhotoProcessor,
    private val bitmap: Bitmap
) {

    suspend operator fun invoke() = viewModel.detector.detect(bitmap, false)
}
