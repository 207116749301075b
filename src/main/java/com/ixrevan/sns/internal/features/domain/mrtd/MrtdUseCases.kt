package com.ixrevan.sns.internal.features.domain.mrtd

import android.nfc.tech.IsoDep
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.common.BasicMrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.KinegramMrtdDocument
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader

/** The repositories the chip readers send their results with. */
internal class MrtdRepositories(val applicantRepository: ApplicantRepository)

/** Reads a document's chip with the SDK's own reader, from its MRZ ([config]), and sends the data groups. */
internal class ReadMrtdUseCase(services: ServiceContainer, val config: BasicMrtdDocument) : MrtdRepository {
    val repositories = MrtdRepositories(services.applicantRepository.value)
    val errorContext = "ReadMRTDUseCase"

    /** The access numbers to try besides the MRZ, blanks dropped. */
    fun createAccessKeys(accessKeyData: List<String>): List<String> = accessKeyData.filter { it.isNotBlank() }

    override suspend fun read(isoDep: IsoDep, onProgress: (Int) -> Unit) = readMrtd(isoDep, onProgress)

    override suspend fun skip(idDocSetType: String, byUser: Boolean) =
        repositories.applicantRepository.skipMrtd(idDocSetType, byUser)
}

/** Reads a document's chip with the Kinegram reader in the server's session, then reports the read. */
internal class MrtdReader(services: ServiceContainer, val config: KinegramMrtdDocument) : MrtdRepository {
    val repositories = MrtdRepositories(services.applicantRepository.value)
    val errorContext = "ReadMRTDUseCase"
    val readerLazy = lazy { SNSKinegramNfcDocumentReader() }

    override suspend fun read(isoDep: IsoDep, onProgress: (Int) -> Unit) = readMrtdDocument(isoDep, onProgress)

    override suspend fun skip(idDocSetType: String, byUser: Boolean) =
        repositories.applicantRepository.skipMrtd(idDocSetType, byUser)
}
