package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * A document image the user took or picked: the file to use, the file it was made from, the
 * document's country and the capture metadata (camera settings, source) when known.
 */
@Parcelize
data class DocumentPickerResult(
    val file: File,
    val inputFile: File,
    val country: String,
    val metadata: Map<String, String>? = null,
) : Parcelable
