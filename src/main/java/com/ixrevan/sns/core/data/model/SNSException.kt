package com.ixrevan.sns.core.data.model

/** An error the SDK reports. */
open class SNSException(message: String?, cause: Throwable?) : Exception(message, cause) {

    /** An error with no more specific kind. */
    class Unknown : SNSException("Unknown error", null)
}

/** A general SDK error with a message, an optional description and cause. */
open class SNSGeneralException @JvmOverloads constructor(
    message: String? = null,
    val description: String? = null,
    cause: Throwable? = null,
) : SNSException(message, cause)
