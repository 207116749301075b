package com.ixrevan.sns.internal.features.domain.documents

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

/** The preview screen's answer: keep the file as it was. */
class FileState(@JvmField val item: File?) : UploadEvent(), PreviewResult {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(item)

    override fun toString(): String = "FileState(item=$item)"

    companion object {
        @JvmField
        val CREATOR = FileStateCreator()
    }
}

/**
 * The preview screen's answer when the user retakes or leaves it: the file is dropped; [shouldClose] (a gallery file)
 * ends the flow instead of reopening the camera.
 */
class FileWithFlag(@JvmField val item: File?, @JvmField val shouldClose: Boolean) : UploadEvent(), PreviewRetake {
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
 * rotation the user set in the preview (null when unchanged). As the preview's argument it shows the
 * file as taken; as its answer it is the confirmation.
 */
@Parcelize
class PendingDocumentImageData(
    @JvmField val path: File?,
    @JvmField val metadata: Map<String, String>?,
    @JvmField val imageThumb: Int?,
) : UploadEvent(), DocumentInteractor, PreviewAccepted {
    constructor(path: File?, imageThumb: Int?) : this(path, null, imageThumb)

    override val file: File? get() = path

    override val isFromGallery: Boolean get() = false

    override val rotation: Int? get() = imageThumb

    override fun toString(): String = "PendingDocumentImageData(path=$path, metadata=$metadata, imageThumb=$imageThumb)"
}

/** What the simple preview shows: the file, whether it came from the gallery (no rotation then), and its rotation. */
interface DocumentInteractor : Parcelable {
    val file: File?
    val isFromGallery: Boolean
    val rotation: Int?
}

/** The simple preview's name for its argument. */
typealias DocumentData = DocumentInteractor

/** A picked page the upload screens show in the simple preview; [isFromGallery] is the page's being final. */
@Parcelize
data class DocumentPreview(
    override val file: File?,
    override val isFromGallery: Boolean,
    override val rotation: Int?,
) : DocumentInteractor

/** Properties of a picked image, keyed by its path. */
data class ImageProperties(@JvmField val rotation: Int)

/** The preview's answer to a camera or gallery pick ([FileState], [FileWithFlag], [PendingDocumentImageData]). */
interface PreviewResult : Parcelable

/** The user confirmed the image, with the rotation set in the preview if any. */
interface PreviewAccepted : PreviewResult {
    val rotation: Int?
}

/** The user asked to take or pick the image again (or left the preview). */
interface PreviewRetake : PreviewResult

/** The name the picked-image continuation gives the preview's answer it handles. */
typealias DocumentImagePickedEvent = UploadEvent
