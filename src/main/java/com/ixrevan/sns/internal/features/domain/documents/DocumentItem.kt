package com.ixrevan.sns.internal.features.domain.documents

import android.graphics.Bitmap
import java.io.File

/**
 * One picked document image as an upload list shows it: its preview bitmap, the file, the
 * rotation the user gave it, the path it is keyed by, a warning shown as its error, and the
 * upload state.
 */
data class DocumentItem(
    val image: Bitmap?,
    val file: File?,
    val rotation: Int = 0,
    /** The image has stored properties (it went through the picker already). */
    val isUploaded: Boolean = false,
    val path: String,
    val caption: CharSequence? = null,
    val state: UploadState = UploadIdle.instance,
) {
    /** The preview bitmap, as the file row binds it. */
    val bitmap: Bitmap? = image

    /** The warning, shown as the file row's error. */
    val error: CharSequence? = caption

    val uploadState: UploadState = state
}
