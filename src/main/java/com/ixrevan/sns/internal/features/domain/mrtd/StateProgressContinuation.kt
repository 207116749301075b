/*
 * Converts a Kinegram status into a percentage and passes it to the progress callback. Non-Status
 * states such as results are ignored, and StatusUnknown reports nothing. The callback therefore
 * only sees values from the fixed table, which rise from 8 on server connection to 100 on done.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusAccessControl
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusActiveAuthentication
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusChipAuthentication
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusConnectingToServer
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusDone
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusPassiveAuthentication
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusReadAtrInfo
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusReadDg1
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusReadDg11
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusReadDg12
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusReadDg14
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusReadDg15
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusReadDg2
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusReadDg7
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusReadSod
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader.StatusUnknown

internal fun reportProgress(
    state: SNSKinegramNfcDocumentReader.State,
    onProgress: (Int) -> Unit
) {
    // Results and other non-Status states return here, so progress reaches 100 only through
    // StatusDone and not through the final Result.
    if (state !is SNSKinegramNfcDocumentReader.Status) return

    // The when is used as an expression without else, so it must cover every Status subtype and
    // will fail to compile until a new one is mapped.
    val progress = when (state) {
        StatusConnectingToServer -> 8
        StatusReadAtrInfo -> 16
        StatusAccessControl -> 24
        StatusReadSod -> 32
        StatusReadDg14 -> 40
        StatusChipAuthentication -> 48
        StatusReadDg1 -> 56
        StatusReadDg2 -> 64
        // These four group reads share 72, so the percentage does not move while any of them is
        // being read.
        StatusReadDg7,
        StatusReadDg11,
        StatusReadDg12,
        StatusReadDg15,
            -> 72
        StatusPassiveAuthentication -> 84
        StatusActiveAuthentication -> 92
        StatusDone -> 100
        // Null combined with the elvis return skips the callback entirely instead of resetting
        // progress.
        StatusUnknown -> null
    } ?: return

    onProgress.invoke(progress)
}
