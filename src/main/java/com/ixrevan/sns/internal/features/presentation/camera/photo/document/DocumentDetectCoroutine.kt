package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.graphics.Bitmap

/**
 * Runs the interactor's detector on a bitmap, passing forCapture through unchanged.
 */
internal suspend fun CaptureInteractor.detectDocument(bitmap: Bitmap, forCapture: Boolean) =
    detector.detect(bitmap, forCapture)
