/*
 * Quality check outcome: a nullable score, an auto-capture flag, and low and high thresholds.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal data class PhotoQualityResult(
    val checkScore: Float?,
    val isAutocaptured: Boolean,
    val lowThreshold: Float,
    val highThreshold: Float,
)
