package com.ixrevan.sns.internal.features.data.model.common

import kotlinx.serialization.Serializable

/** An applicant data field with its current value, as the server sends it (e-sign provided data). */
@Serializable
data class DataField(
    val name: Name? = null,
    val value: String? = null,
) {
    /** A field name ("firstName", "dob", ...); a plain string in JSON. */
    @Serializable
    @JvmInline
    value class Name(val value: String)
}
