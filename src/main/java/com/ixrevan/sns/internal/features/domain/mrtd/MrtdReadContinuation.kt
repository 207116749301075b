/*
 * Reads the chip through NfcDocumentReader using the decoded MRZ key and the configured access
 * keys, Base64-encodes each returned data group and uploads the list through the applicant
 * repository. The outcome becomes an MrtdReadResult: an upload status of 1 means success, NFC
 * failures map to auth-failed, tag-lost or generic failure, and any exception thrown inside the
 * block is logged and turned into MrtdReadFailed with a mapped domain error.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import android.nfc.tech.IsoDep
import android.util.Base64
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.internal.core.common.MrtdUtils
import com.ixrevan.sns.internal.core.domain.base.DomainErrorMapper
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.nfc.NfcDocumentReader
import com.ixrevan.sns.internal.nfc.NfcReadFailure
import com.ixrevan.sns.internal.nfc.NfcReadSuccess
import com.ixrevan.sns.internal.nfc.NfcResult

/**
 * Reads MRTD using [NfcDocumentReader] and uploads the read data groups.
 */
internal suspend fun ReadMrtdUseCase.readMrtd(
    isoDep: IsoDep,
    onProgress: (Int) -> Unit,
): MrtdReadResult {
    return runCatching {
        val config = config
        val mrz = config.mrzKey
        val accessKeys = createAccessKeys(config.accessKeyData)

        val mrtdDecodedData = MrtdUtils.decode(mrz)
        val reader = NfcDocumentReader(isoDep, mrtdDecodedData, accessKeys)

        when (val readResult = reader.read(onProgress)) {
            is NfcReadSuccess -> {
                // NO_WRAP keeps each encoded group on one line with no line terminators.
                val dgsList = readResult.data.map { dg ->
                    Base64.encodeToString(dg, Base64.NO_WRAP)
                }
                // Only the encoded groups are sent on this path, and the three remaining arguments
                // are left null.
                val result = repositories.applicantRepository.sendMrtd(
                    config.applicantId,
                    config.requestId,
                    config.docType,
                    dgsList,
                    null,
                    null,
                    null,
                )
                if (result.status == 1) {
                    MrtdReadSuccess
                } else {
                    MrtdReadFailed(SNSException.Unknown())
                }
            }

            is NfcReadFailure -> when (readResult.reason) {
                NfcResult.Failed.Reason.AUTH_FAILED -> MrtdReadAuthFailed
                NfcResult.Failed.Reason.TAG_WAS_LOST -> MrtdReadTagLost
                else -> MrtdReadFailed(null)
            }
        }
    }.getOrElse { t ->
        Logger2.logger.e("ReadMRTDUseCase", t.message.orEmpty(), t)
        // A throwable that is not an Exception, such as an Error, produces a null cause instead of
        // a mapped domain error.
        MrtdReadFailed((t as? Exception)?.let { DomainErrorMapper.map(errorContext, it) })
    }
}
