package com.ixrevan.sns.internal.features.domain.mrtd

/** How reading a document's chip (and sending its data) ended. */
sealed interface MrtdReadResult

/** The chip was read and its data accepted by the server. */
data object MrtdReadSuccess : MrtdReadResult

/** The chip could not be read; [reason] goes to analytics. */
sealed interface MrtdReadError : MrtdReadResult {
    val message: String

    val reason: String
        get() = message
}

/** The chip refused the access keys (wrong document data). */
data object MrtdReadAuthFailed : UnauthorizedEidError {
    override val message: String = "Access to the chip was denied"
}

/** The document moved away from the reader during the read. */
data object MrtdReadTagLost : MrtdReadError {
    override val message: String = "Tag was lost"
}

/** The chip refused access: the screen shows its access-rejected error. */
sealed interface UnauthorizedEidError : MrtdReadError
