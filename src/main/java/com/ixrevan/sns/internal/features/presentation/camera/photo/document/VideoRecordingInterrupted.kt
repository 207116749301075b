/*
 * Parcelable error that carries an interrupted-recording message and writes only the message
 * string to the parcel.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.os.Parcel
import android.os.Parcelable

internal data class VideoRecordingInterrupted(
    val message: String
) : PhotoDocumentParcelable() {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = VideoRecordingInterruptedCreator()
    }
}
