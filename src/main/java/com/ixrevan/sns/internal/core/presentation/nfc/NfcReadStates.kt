package com.ixrevan.sns.internal.core.presentation.nfc

import android.nfc.tech.IsoDep
import kotlinx.coroutines.CoroutineScope

/** No read going on: the intro, or a read reset ([ReadingStep.IDLE]). */
data object NfcReadIdle : NfcReadState

/** Waiting for a document's chip in the NFC field (reader mode on); the one such state is [NfcListening]. */
interface NfcReadingStarted : NfcReadState

/** Waiting for a document's chip in the NFC field ([ReadingStep.LISTENING]). */
data object NfcListening : NfcReadingStarted

/** The chip was read and its data sent ([ReadingStep.SUCCESS]). */
data object NfcReadCompleted : NfcReadState

/** The last read failed ([ReadingStep.ERROR]). */
data object NfcReadError : NfcReadState

/** Whether a read on this screen has failed, kept in the saved state. */
internal var NfcReadStateHolder.failedAttemptsState: Boolean
    get() = hasFailedAttemptsState.read() as Boolean
    set(value) {
        hasFailedAttemptsState.handle[hasFailedAttemptsState.key] = value
    }

/** Whether the chip refused access on the last failed read, kept in the saved state. */
internal var NfcReadStateHolder.unauthorizedEidExceptionState: Boolean
    get() = lastErrorAccessRejectedState.read() as Boolean
    set(value) {
        lastErrorAccessRejectedState.handle[lastErrorAccessRejectedState.key] = value
    }

/** The read job the presenter starts for a tag: [holder] reads the chip behind [isoDep]. */
internal class ReadTagLambda(
    private val holder: NfcReadStateHolder,
    private val isoDep: IsoDep,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.readWithIsoDep(isoDep)
}
