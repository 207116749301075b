package com.ixrevan.sns.internal.features.domain

import android.os.Parcelable
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteDocument
import kotlinx.parcelize.Parcelize

/** A document of the upload batch as the server listed it after the upload. */
@Parcelize
data class DocumentItem(@JvmField val remoteDocument: RemoteDocument?) : Parcelable
