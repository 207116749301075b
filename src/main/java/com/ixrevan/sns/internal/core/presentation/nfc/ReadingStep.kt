/*
 * Stages of an NFC read; readWithIsoDep ends a read at SUCCESS, ERROR or IDLE.
 */
package com.ixrevan.sns.internal.core.presentation.nfc

internal enum class ReadingStep {
    IDLE,
    LISTENING,
    READING,
    SUCCESS,
    ERROR
}
