package com.ixrevan.sns.internal.features.domain.utils

/**
 * The shared logger (see [com.ixrevan.sns.internal.log.Logger2]) as the domain layer names it,
 * with a tag-less [log].
 */
open class Logger : com.ixrevan.sns.internal.log.Logger2() {

    fun log(message: String) = d(TAG, message)

    companion object {
        private const val TAG = "SNSLogger"

        @JvmStatic
        fun log(logger: Logger, message: String) = logger.log(message)
    }
}

/** The domain logger as view models take it. */
open class Logger2 : Logger() {
    companion object {
        @JvmStatic
        fun log(logger: Logger2, tag: String, message: String) = logger.d(tag, message)
    }
}

typealias StepLogger = Logger2

/** Writes to [logger] under a fixed [tag]. */
class TaggedLogger(private val tag: String, private val logger: Logger) {
    fun d(message: String) = logger.d(tag, message)

    fun e(message: String, throwable: Throwable?) = logger.e(tag, message, throwable)
}
