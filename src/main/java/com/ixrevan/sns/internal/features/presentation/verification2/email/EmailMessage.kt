package com.ixrevan.sns.internal.features.presentation.verification2.email

/** A message under the email field: informational, or blocking the send. */
interface EmailMessage {
    val message: CharSequence
}
