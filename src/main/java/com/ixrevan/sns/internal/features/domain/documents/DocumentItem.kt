package com.ixrevan.sns.internal.features.domain.documents

import android.graphics.Bitmap
import java.io.File

/**
 * One picked document image as an upload list shows it: its preview bitmap, the file, the
 * rotation the user gave it, the path it is keyed by, a warning shown as its error, and the
 * upload state.
 */
data class DocumentItem(
    val bitmap: Bitmap?,
    val file: File?,
    val rotation: Int = 0,
    /** The image has stored properties (it went through the picker already). */
    val isUploaded: Boolean = false,
    val path: String,
    val error: CharSequence? = null,
    val uploadState: UploadState = UploadIdle.instance,
)
