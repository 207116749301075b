/*
 * Runs one NFC read of the document and maps its outcome onto the state holder: analytics get a
 * completed or failed event, error flags are updated, and readingStep is set once the when has
 * chosen the step.
 */
package com.ixrevan.sns.internal.core.presentation.nfc

import android.nfc.tech.IsoDep
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.internal.core.analytics.PrimaryAction
import com.ixrevan.sns.internal.core.analytics.PrimaryActionEventBuilder
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadError
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadFailed
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadSuccess
import com.ixrevan.sns.internal.features.domain.mrtd.UnauthorizedEidError

/**
 * Reads the document over [isoDep], reports the outcome to analytics and updates the reading state.
 */
internal suspend fun NfcReadStateHolder.readWithIsoDep(isoDep: IsoDep) {
    // Each progress value the repository reports overwrites the entry at progressState.key in
    // progressState.handle.
    val step = when (val result = repository.read(isoDep) { progressState.handle[progressState.key] = it }) {
        MrtdReadSuccess -> {
            val event = PrimaryActionEventBuilder().action(PrimaryAction.NfcScan)
            event.states.add(PrimaryActionState.Completed)
            // listOfNotNull drops the sessionId pair when sessionId is null, so the payload then
            // has only two keys.
            event.payload = listOfNotNull(
                "numberOfAttempts" to attempt,
                "reader" to readerName,
                sessionId?.let { "sessionId" to it }
            ).toMap()
            event.send(false)
            ReadingStep.SUCCESS
        }
        is MrtdReadError -> {
            val failureReason = result.reason
            val event = PrimaryActionEventBuilder().action(PrimaryAction.NfcScan)
            event.states.add(PrimaryActionState.Failed)
            event.payload = listOfNotNull(
                "attempt" to attempt,
                "error" to failureReason,
                "reader" to readerName,
                sessionId?.let { "sessionId" to it }
            ).toMap()
            event.send(false)
            // Marks that an attempt failed; nothing in this function resets it on success.
            failedAttemptsState = true

            val unauthorizedEidException = result is UnauthorizedEidError
            // Rewritten on every error, so a later error of another kind clears an earlier
            // unauthorized flag.
            unauthorizedEidExceptionState = unauthorizedEidException

            val cause = (result as? MrtdReadFailed)?.cause
            // An SNSException cause goes to onResult and returns the step to IDLE; any other
            // cause, or an error that is not MrtdReadFailed, becomes ERROR.
            if (cause is SNSException) {
                onResult(cause)
                ReadingStep.IDLE
            } else {
                ReadingStep.ERROR
            }
        }
    }
    readingStep = step
}
