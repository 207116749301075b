/*
 * Holds the e-sign submission Status enum, which ESignResponse.status decodes from the server's
 * lowercase names.
 */
package com.ixrevan.sns.internal.features.data.model.esign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Namespace of the e-sign submission status. */
class ESignSubmissionResponse {
    @Serializable
    enum class Status {
        @SerialName("pending") Pending,
        @SerialName("submitted") Submitted,
        @SerialName("completed") Completed,
    }
}
