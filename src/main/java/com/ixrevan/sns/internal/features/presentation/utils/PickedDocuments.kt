package com.ixrevan.sns.internal.features.presentation.utils

import android.graphics.Bitmap
import com.ixrevan.sns.internal.features.data.model.common.AttachedDocument
import com.ixrevan.sns.internal.features.domain.documents.ImageProperties

/** The picked pages' bitmaps and the rotations the user gave them, both by [documentKey]. */
internal class PickedDocuments(
    @JvmField val bitmaps: Map<String, Bitmap?>,
    @JvmField val rotations: Map<String, Rotation>,
) {
    /** A page's rotation, in degrees. */
    class Rotation(@JvmField val angle: Int)

    companion object {
        /** The picker's bitmaps and properties (keyed by path) as picked documents. */
        fun of(picked: BitmapsWithProperties) = PickedDocuments(
            picked.photoBitmaps.entries.associate { (key, value) -> key as String to value as Bitmap? },
            picked.properties.entries.associate { (key, value) -> key as String to Rotation((value as ImageProperties).rotation) },
        )
    }
}

/** The key a picked page's bitmap and rotation are kept under: its file's path (null without a file). */
internal fun documentKey(document: AttachedDocument): String? = DocumentImageUtils.getFilePath(document)
