package com.ixrevan.sns.internal.features.domain.documents

import android.graphics.Bitmap
import java.io.File

/**
 * A picked page of the proof of address (V2): its preview [bitmap], the [file], the [rotation] the user gave it
 * ([hasRotation]: the picker holds one for it), the [path] it is keyed by, the server's [warning] on it and its
 * upload [status].
 */
internal data class SelectedDocument(
    val bitmap: Bitmap?,
    val file: File?,
    val rotation: Int,
    val hasRotation: Boolean,
    val path: String,
    val warning: CharSequence?,
    val status: UploadStatus = UploadIdle.instance,
)
