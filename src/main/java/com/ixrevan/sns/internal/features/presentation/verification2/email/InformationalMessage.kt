package com.ixrevan.sns.internal.features.presentation.verification2.email

/**
 * Message shown to the user without disabling the primary button.
 */
data class InformationalMessage(override val message: CharSequence) : EmailMessage {
    /**
     * Holds a CharSequence so styled text keeps its spans, unlike BlockingMessage's String.
     */
    override fun toString(): String = "Informational(message=$message)"
}
