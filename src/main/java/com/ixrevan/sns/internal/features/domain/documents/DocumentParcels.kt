package com.ixrevan.sns.internal.features.domain.documents

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.ResultData
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue

/** A document of a step: its type, country and the accepted id document types. */
class DocumentEntry(
    @JvmField val type: StepTypeValue,
    @JvmField val country: String?,
    @JvmField val idDocTypes: Array<String>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeString(country)
        dest.writeStringArray(idDocTypes)
    }

    companion object {
        @JvmField
        val CREATOR = DocumentEntryCreator()
    }
}

/** The pages of a document and how their upload ended, if it did. */
class DocumentSet(@JvmField val pages: List<DocumentPage>, @JvmField val outcome: UploadOutcome?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pages.size)
        pages.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(outcome, flags)
    }

    companion object {
        @JvmField
        val CREATOR = DocumentSetCreator()
    }
}

/** A failure kept in saved state. */
class ErrorState(@JvmField val error: Exception) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(error)

    companion object {
        @JvmField
        val CREATOR = ErrorStateCreator()
    }
}

/** A screen result kept in a bundle. */
class ParcelableResult(@JvmField val result: ResultData?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(result, flags)

    companion object {
        @JvmField
        val CREATOR = ResultCreator()
    }
}
