package com.ixrevan.sns.internal.features.data.model.esign

import com.ixrevan.sns.internal.features.data.model.common.DataField
import kotlinx.serialization.Serializable

/** Applicant data the user must check before signing. */
@Serializable
data class ESignProvidedData(val fields: List<DataField>? = null)
