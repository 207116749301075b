package com.ixrevan.sns.internal.features.domain.mrtd

import com.ixrevan.sns.internal.features.data.model.common.ApplicantMrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.ScannedMrtdDocument
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader

/** Reads a document's chip with the SDK's own reader, from its MRZ ([config]), and sends the data groups ([repositories]). */
internal class ReadMrtdUseCase(val repositories: MrtdSubmitter, val config: ScannedMrtdDocument) {
    val errorContext = "ReadMRTDUseCase"

    /** The access numbers to try besides the MRZ, blanks dropped. */
    fun createAccessKeys(accessKeyData: List<String>): List<String> = accessKeyData.filter { it.isNotBlank() }
}

/** Reads a document's chip with the Kinegram reader in the server's session, then reports the read ([repositories]). */
internal class MrtdReader(val repositories: MrtdSubmitter, val config: ApplicantMrtdDocument) {
    val errorContext = "ReadMRTDUseCase"
    val readerLazy = lazy { SNSKinegramNfcDocumentReader() }
}
