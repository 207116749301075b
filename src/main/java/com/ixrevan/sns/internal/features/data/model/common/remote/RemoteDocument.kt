package com.ixrevan.sns.internal.features.data.model.common.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** An uploaded document image as the server lists it; invalid ones were rejected. */
@Serializable
@Parcelize
data class RemoteDocument(
    val id: String? = null,
    val idDocType: String? = null,
    val country: String? = null,
    val valid: Boolean = true,
) : Parcelable {
    fun isValid(): Boolean = valid && id != null
}
