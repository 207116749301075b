/*
 * View action that carries a document detection result together with the photo and sample sizes,
 * plus flags for frame hit, drawing the detected frame and saving the screen.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.util.Size
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.ml.docdetector.DocDetectionResult

internal data class ShowDocDetectionResult(
    val photoSize: Size,
    val sampleSize: Size,
    val result: DocDetectionResult,
    val frameHit: Boolean,
    val drawDetectedFrame: Boolean,
    val saveScreen: Boolean,
) : ViewAction
