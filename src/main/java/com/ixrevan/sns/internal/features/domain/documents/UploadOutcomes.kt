package com.ixrevan.sns.internal.features.domain.documents

import android.os.Parcel
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.domain.DocumentItem

/** The document was uploaded as a whole. */
class DocumentHolder(@JvmField val document: Document) : UploadOutcome() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = document.writeToParcel(dest, flags)

    override fun equals(other: Any?): Boolean = other is DocumentHolder && other.document == document

    override fun hashCode(): Int = document.hashCode()

    override fun toString(): String = "DocumentHolder(document=$document)"

    companion object {
        @JvmField
        val CREATOR = DocumentHolderCreator()
    }
}

/**
 * The pages were uploaded and the server answered with warnings: the uploaded items, which carry
 * the server's documents, and the paths the warnings are about.
 */
class DocumentBatch(
    @JvmField val hasWarnings: Boolean,
    @JvmField val paths: List<String>?,
    @JvmField val warnings: List<String>?,
    @JvmField val items: List<DocumentItem?>,
    @JvmField val idDocType: String?,
) : UploadOutcome() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (hasWarnings) 1 else 0)
        dest.writeStringList(paths)
        dest.writeStringList(warnings)
        dest.writeInt(items.size)
        for (item in items) {
            if (item == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(idDocType)
    }

    override fun toString(): String =
        "DocumentBatch(hasWarnings=$hasWarnings, paths=$paths, warnings=$warnings, items=$items, idDocType=$idDocType)"

    companion object {
        @JvmField
        val CREATOR = DocumentBatchCreator()
    }
}

/** The upload of one side of a document stopped: the document's type and country, and its sideness. */
class DocumentSideInfo(
    @JvmField val idDocType: String?,
    @JvmField val country: String?,
    @JvmField val sideness: DocumentSideness,
) : UploadOutcome() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idDocType)
        dest.writeString(country)
        dest.writeString(sideness.name)
    }

    override fun toString(): String = "DocumentSideInfo(idDocType=$idDocType, country=$country, sideness=$sideness)"

    companion object {
        @JvmField
        val CREATOR = DocumentSideInfoCreator()
    }
}
