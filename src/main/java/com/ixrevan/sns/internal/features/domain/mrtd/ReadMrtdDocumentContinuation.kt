/*
 * Runs the Kinegram reader inside a callback flow, reports progress for every state and waits for
 * the first Result, then maps that result to an MrtdReadResult. Only a successful read is uploaded
 * through the applicant repository, along with the access number and, when the sendMrtd flag is
 * on, the read data. Other outcomes are returned unchanged. An upload status of 1 yields success,
 * and exceptions are logged and mapped to MrtdReadFailed.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import android.nfc.tech.IsoDep
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.internal.core.domain.base.DomainErrorMapper
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach

/**
 * Reads MRTD using the Kinegram NFC document reader SDK.
 */
internal suspend fun MrtdReader.readMrtdDocument(
    isoDep: IsoDep,
    onProgress: (Int) -> Unit,
): MrtdReadResult {
    val result = callbackFlow<SNSKinegramNfcDocumentReader.State> {
        readerLazy.value.start(
            isoDep,
            config.documentNumber,
            config.birthDate,
            config.expiryDate,
            config.accessNumber,
        ) { state -> onStateChanged(state) }
        // Suspends the producer until onStateChanged closes the channel on a Result. The empty
        // block does nothing when firstOrNull cancels collection.
        awaitClose { }
    }
        .onEach { reportProgress(it, onProgress) }
        .firstOrNull { it is SNSKinegramNfcDocumentReader.Result } as SNSKinegramNfcDocumentReader.Result?

    val readResult: MrtdReadResult = when (result) {
        // Null arises only when the flow completes without emitting any Result.
        null -> MrtdReadFailed(null)

        is SNSKinegramNfcDocumentReader.ResultSuccess -> MrtdReadSuccess

        is SNSKinegramNfcDocumentReader.ResultErrorInvalidAccessKeyValues,
        is SNSKinegramNfcDocumentReader.ResultErrorAccessControlFailed,
            -> MrtdReadAuthFailed

        is SNSKinegramNfcDocumentReader.ResultErrorNfcChipCommunicationFailed -> MrtdReadTagLost

        is SNSKinegramNfcDocumentReader.ResultError -> MrtdReadFailed(null)
    }

    // Data is attached only for a successful read and only while the sendMrtd feature flag is
    // enabled; otherwise null is sent.
    val data = (result as? SNSKinegramNfcDocumentReader.ResultSuccess)
        ?.data
        ?.takeIf { FeatureFlags.sendMrtdData.isEnabled() }

    return runCatching {
        // Failure outcomes skip the upload and are returned as they are.
        if (readResult !is MrtdReadSuccess) {
            return@runCatching readResult
        }

        val sendResult = repositories.applicantRepository.sendMrtd(
            config.applicantId,
            config.requestId,
            config.docType,
            uploadResults = null,
            accessNumber = config.accessNumber,
            data = data,
            null,
        )
        if (sendResult.status == 1) {
            MrtdReadSuccess
        } else {
            MrtdReadFailed(SNSException.Unknown())
        }
    }.getOrElse { t ->
        Logger2.logger.e("ReadMRTDUseCase", t.message.orEmpty(), t)
        MrtdReadFailed((t as? Exception)?.let { DomainErrorMapper.map(errorContext, it) })
    }
}
