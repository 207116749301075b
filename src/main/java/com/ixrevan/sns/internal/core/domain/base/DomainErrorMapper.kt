package com.ixrevan.sns.internal.core.domain.base

import com.ixrevan.sns.core.data.model.SNSException

/** Turns what a use case caught into the SDK's error, named by the use case's [context]. */
object DomainErrorMapper {
    fun map(context: String, error: Exception): SNSException =
        error as? SNSException ?: SNSException("$context: ${error.message}", error)
}
