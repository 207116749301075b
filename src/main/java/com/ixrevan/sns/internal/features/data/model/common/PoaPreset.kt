package com.ixrevan.sns.internal.features.data.model.common

import kotlinx.serialization.Serializable

/** The proof-of-address documents a level accepts, as its config presets them. */
@Serializable
data class PoaPreset(
    /** An identity document may serve as the proof of address. */
    val poiAsPoa: PoiAsPoa? = null,
    val documentTypes: List<PoaDocumentType>? = null,
)

@Serializable
data class PoiAsPoa(val enabled: Boolean? = null)

/** An accepted proof-of-address document type, how many months old it may be, and its sub-types. */
@Serializable
data class PoaDocumentType(
    val type: String,
    val validMonths: Double? = null,
    val subTypes: List<String>? = null,
)
