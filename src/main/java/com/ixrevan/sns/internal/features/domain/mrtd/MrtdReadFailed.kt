/*
 * Holds an optional cause for a failed read. Equality and hash depend only on that cause, and the
 * message falls back to "Unknown error" when there is no cause.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

internal class MrtdReadFailed(cause: Exception?) : MrtdReadError {
    val cause: Throwable? = cause
    override val message: String = cause?.message ?: "Unknown error"
    override fun toString(): String = "MRTDReadFailed(t=$cause)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MrtdReadFailed) return false
        if (cause != other.cause) return false
        return true
    }

    override fun hashCode(): Int {
        return cause?.hashCode() ?: 0
    }
}
