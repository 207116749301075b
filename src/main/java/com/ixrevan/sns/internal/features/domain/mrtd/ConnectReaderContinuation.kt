/*
 * Forwards each reader state into the flow's channel and closes the channel once a terminal Result
 * state arrives, which ends collection.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader
import kotlinx.coroutines.channels.ProducerScope

internal fun ProducerScope<SNSKinegramNfcDocumentReader.State>.onStateChanged(state: SNSKinegramNfcDocumentReader.State) {
    trySend(state)
    if (state is SNSKinegramNfcDocumentReader.Result) {
        close()
    }
}
