/*
 * A parcelable document part holding an interruption message; the Parcelize plugin generates its
 * parcel code, and toString reports the type as VideoRecordingInterrupted.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class VideoRecordingInterrupted2(val message: String): ParcelableDocumentPart() {
    override fun toString(): String = "VideoRecordingInterrupted(message=$message)"
}
