package com.ixrevan.sns.internal.features.data.model.sumsubid

/** The reusable-ID code check answer (ConfirmAuthResponse); its statuses as the server writes them. */
class SNSSumsubIdCheckCodeResponse {
    enum class Status(val status: String) {
        VERIFIED("verified"),
        NOT_VERIFIED("notVerified"),
    }
}
