package com.ixrevan.sns.internal.features.domain.mrtd

import android.nfc.tech.IsoDep
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.common.ApplicantMrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.ScannedMrtdDocument
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository

/** The repository the read screen reads the step's chip with ([MrtdDataSource]). */
typealias NfcRepository = MrtdRepository

/** Reads the step's chip with one of the readers and sends what it gave, or skips the step, through [submitter]. */
internal abstract class MrtdDataSource(val submitter: MrtdSubmitter) : MrtdRepository {
    override suspend fun skip(idDocSetType: String, byUser: Boolean) = submitter.skip(idDocSetType, byUser)
}

/** The chip of a document whose MRZ was scanned from its photos, read with the SDK's own reader. */
internal class ScannedMrtdDataSource(services: ServiceContainer, document: ScannedMrtdDocument) :
    MrtdDataSource(MrtdSubmitter(services)) {
    private val useCase = ReadMrtdUseCase(submitter, document)

    override suspend fun read(isoDep: IsoDep, onProgress: (Int) -> Unit) = useCase.readMrtd(isoDep, onProgress)
}

/** The chip of a document the applicant described, read with the Kinegram reader in the server's session. */
internal class ApplicantMrtdDataSource(
    applicantRepository: ApplicantRepository,
    @Suppress("UNUSED_PARAMETER") commonRepository: CommonRepository,
    document: ApplicantMrtdDocument,
) : MrtdDataSource(MrtdSubmitter(applicantRepository)) {
    private val reader = MrtdReader(submitter, document)

    override suspend fun read(isoDep: IsoDep, onProgress: (Int) -> Unit) = reader.readMrtdDocument(isoDep, onProgress)
}

/**
 * Sends the NFC step's outcome to the server ([applicantRepository]): the readers' data (sendMrtd) and
 * the step's skip. It reads no chip itself: the step's [MrtdDataSource] does.
 */
internal class MrtdSubmitter(val applicantRepository: ApplicantRepository) : MrtdRepository {

    constructor(services: ServiceContainer) : this(services.applicantRepository.value)

    override suspend fun read(isoDep: IsoDep, onProgress: (Int) -> Unit): MrtdReadResult = MrtdReadFailed(null)

    override suspend fun skip(idDocSetType: String, byUser: Boolean) = applicantRepository.skipMrtd(idDocSetType, byUser)
}
