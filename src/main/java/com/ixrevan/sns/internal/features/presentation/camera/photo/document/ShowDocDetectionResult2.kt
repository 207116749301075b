/*
 * A view action that carries a document detection result, with the photo size, the sample size and
 * a frameHit flag; toString reports the type as ShowDocDetectionResult.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.util.Size
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.ml.docdetector.DocDetectionResult

internal data class ShowDocDetectionResult2(
    val photoSize: Size,
    val sampleSize: Size,
    val result: DocDetectionResult,
    val frameHit: Boolean
) : ViewAction {
    override fun toString(): String =
        "ShowDocDetectionResult(photoSize=$photoSize, sampleSize=$sampleSize, result=$result, frameHit=$frameHit)"
}
