package com.ixrevan.sns.internal.features.domain.documents

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.`DocCapture$PreferredMode`
import kotlinx.parcelize.Parcelize

/** Opens the system picker for [type]'s document in [country], offering [imageFormats] (MIME types). */
@Parcelize
data class GalleryRequest(
    val type: Document,
    val imageFormats: Array<String>,
    val country: String,
) : Parcelable

/** The picker with preview's name for the camera's request. */
typealias CameraRequest = PreferredDocumentRequest

/** Opens the document camera: which document and sides, with what options. */
data class PreferredDocumentRequest(
    @JvmField val seamlessProcess: Boolean,
    @JvmField val document: Document,
    @JvmField val identitySides: List<IdentitySide>,
    @JvmField val galleryAvailable: Boolean,
    @JvmField val onlyDocType: String?,
    @JvmField val isRetake: Boolean,
    @JvmField val preferAutoCapture: `DocCapture$PreferredMode`?,
    @JvmField val onlyCountry: String?,
    @JvmField val allowInPlaceUpload: Boolean,
) : Parcelable {
    /** The same request as a retake or not (the picker with preview reopens the camera as a retake). */
    fun copy(retake: Boolean): PreferredDocumentRequest = copy(isRetake = retake)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (seamlessProcess) 1 else 0)
        document.writeToParcel(dest, flags)
        dest.writeInt(identitySides.size)
        identitySides.forEach { dest.writeString(it.name) }
        dest.writeInt(if (galleryAvailable) 1 else 0)
        dest.writeString(onlyDocType)
        dest.writeInt(if (isRetake) 1 else 0)
        if (preferAutoCapture == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(preferAutoCapture.name)
        }
        dest.writeString(onlyCountry)
        dest.writeInt(if (allowInPlaceUpload) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = DocumentRequestCreator()
    }
}
