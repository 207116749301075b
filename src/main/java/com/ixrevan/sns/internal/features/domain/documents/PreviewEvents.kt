package com.ixrevan.sns.internal.features.domain.documents

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

/** The preview screen's answer: keep the file as it was (the user went back). */
class FileState(@JvmField val item: File?) : UploadEvent() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(item)

    override fun toString(): String = "FileState(item=$item)"

    companion object {
        @JvmField
        val CREATOR = FileStateCreator()
    }
}

/** The preview screen's answer: retake; [shouldClose] ends the flow instead of reopening the camera. */
class FileWithFlag(@JvmField val item: File?, @JvmField val shouldClose: Boolean) : UploadEvent() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(item)
        dest.writeInt(if (shouldClose) 1 else 0)
    }

    override fun toString(): String = "FileWithFlag(item=$item, shouldClose=$shouldClose)"

    companion object {
        @JvmField
        val CREATOR = FileWithFlagCreator()
    }
}

/**
 * A picked image waiting for the preview's confirmation: its file, the capture metadata, and the
 * rotation the user set in the preview (null when unchanged).
 */
@Parcelize
class PendingDocumentImageData(
    @JvmField val path: File?,
    @JvmField val metadata: Map<String, String>?,
    @JvmField val imageThumb: Int?,
) : UploadEvent() {
    constructor(path: File?, imageThumb: Int?) : this(path, null, imageThumb)

    override fun toString(): String = "PendingDocumentImageData(path=$path, metadata=$metadata, imageThumb=$imageThumb)"
}

/** What the preview screen shows: the file, whether it came from the gallery, and its rotation. */
@Parcelize
data class DocumentInteractor(
    @JvmField val file: File?,
    @JvmField val isFromGallery: Boolean,
    @JvmField val rotation: Int?,
) : Parcelable

/** Properties of a picked image, keyed by its path. */
data class ImageProperties(@JvmField val rotation: Int)

/** The preview's answer to a camera or gallery pick. */
sealed class PreviewResult : Parcelable

/** The user confirmed the image, with the rotation set in the preview if any. */
@Parcelize
data class PreviewAccepted(val rotation: Int?) : PreviewResult()

/** The user asked to take or pick the image again. */
@Parcelize
data object PreviewRetake : PreviewResult()
