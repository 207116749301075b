package com.ixrevan.sns.internal.features.presentation.verification2.email

/**
 * Message that keeps the primary button disabled.
 */
data class BlockingMessage(override val message: String) : EmailMessage {
    /**
     * Prints only the wrapped message under a short type tag.
     */
    override fun toString(): String = "Blocking(message=$message)"
}
