/*
 * Text-bearing message type with one method that returns the text to show.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

public interface EmailMessage {

    CharSequence text();
}
