/*
 * Holds the single preview state: the document bitmap and the confirm and retake labels, any of
 * which may be null.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import android.graphics.Bitmap

internal data class PreviewNormalState(
    val bitmap: Bitmap?,
    val continueButton: String?,
    val retakeButton: String?,
) : SimplePreviewBaseViewModel() {

    override fun toString(): String =
        "Normal(bitmap=$bitmap, continueButton=$continueButton, retakeButton=$retakeButton)"
}
