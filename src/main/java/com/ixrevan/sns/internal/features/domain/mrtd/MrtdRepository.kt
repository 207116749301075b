package com.ixrevan.sns.internal.features.domain.mrtd

import android.nfc.tech.IsoDep

/** Reads a document's chip for the NFC step and sends the result; or skips the step. */
interface MrtdRepository {
    /** Reads the chip behind [isoDep], reporting percentages to [onProgress], and uploads its data. */
    suspend fun read(isoDep: IsoDep, onProgress: (Int) -> Unit): MrtdReadResult

    /** Skips the NFC step of [idDocSetType]; [byUser] when the user chose to. */
    suspend fun skip(idDocSetType: String, byUser: Boolean)
}
