/*
 * Pairs a captured Bitmap with its PhotoQualityResult2 quality value.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.graphics.Bitmap

internal data class AutoCapturedFrame2(
    val frame: Bitmap,
    val quality: PhotoQualityResult2
)
