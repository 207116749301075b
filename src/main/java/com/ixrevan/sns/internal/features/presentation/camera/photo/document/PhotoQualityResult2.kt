/*
 * Carries a quality check score that may be null, whether the photo was auto-captured, and low and
 * high thresholds; toString reports the type as PhotoQualityResult.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal data class PhotoQualityResult2(
    val checkScore: Float?,
    val isAutocaptured: Boolean,
    val lowThreshold: Float,
    val highThreshold: Float,
) {
    override fun toString(): String =
        "PhotoQualityResult(checkScore=$checkScore, isAutocaptured=$isAutocaptured, lowThreshold=$lowThreshold, highThreshold=$highThreshold)"
}
