package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * One captured or picked page of a document: the file to upload and the original it came from.
 * isFinal marks the last page of the set.
 */
@Parcelize
data class DocumentPage(
    @JvmField val file: File?,
    @JvmField val originalFile: File?,
    @JvmField val type: StepTypeValue? = null,
    @JvmField val side: IdentitySide? = null,
    @JvmField val isFinal: Boolean = true,
    @JvmField val id: String? = null,
) : Parcelable
