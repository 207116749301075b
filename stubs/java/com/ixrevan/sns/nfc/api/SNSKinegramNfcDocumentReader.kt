// Stand-in for the Kinegram eMRTD connector (the library reads the chip and validates it with its DocVal server over a
// websocket; not served by a registry). The chip is the stand-in tag's file (ChipFile): access is granted when the
// access number or the document number, birth and expiry dates match the chip's; the states follow the reading steps.
package com.ixrevan.sns.nfc.api

import android.nfc.tech.IsoDep
import com.ixrevan.sns.internal.nfc.ChipFile
import java.util.Base64

internal class SNSKinegramNfcDocumentReader {

    sealed interface State
    sealed interface Status : State
    data object StatusConnectingToServer : Status
    data object StatusReadAtrInfo : Status
    data object StatusAccessControl : Status
    data object StatusReadSod : Status
    data object StatusReadDg14 : Status
    data object StatusChipAuthentication : Status
    data object StatusReadDg1 : Status
    data object StatusReadDg2 : Status
    data object StatusReadDg7 : Status
    data object StatusReadDg11 : Status
    data object StatusReadDg12 : Status
    data object StatusReadDg15 : Status
    data object StatusPassiveAuthentication : Status
    data object StatusActiveAuthentication : Status
    data object StatusDone : Status
    data object StatusUnknown : Status

    sealed interface Result : State
    /** [data]: the data groups read, as JSON (name to Base64). */
    class ResultSuccess(val data: String) : Result
    open class ResultError : Result
    class ResultErrorInvalidAccessKeyValues : ResultError()
    class ResultErrorAccessControlFailed : ResultError()
    class ResultErrorNfcChipCommunicationFailed : ResultError()

    /** Reads the chip behind [isoDep], opened with [accessNumber] or the document data; each step goes to [onState]. */
    fun start(
        isoDep: IsoDep,
        documentNumber: String?,
        birthDate: String?,
        expiryDate: String?,
        accessNumber: String?,
        onState: (State) -> Unit,
    ) {
        onState(StatusConnectingToServer)
        val chip = ChipFile.of(isoDep) ?: return onState(ResultErrorNfcChipCommunicationFailed())
        onState(StatusReadAtrInfo)
        if (accessNumber.isNullOrBlank() && listOf(documentNumber, birthDate, expiryDate).any { it.isNullOrBlank() }) {
            return onState(ResultErrorInvalidAccessKeyValues())
        }
        onState(StatusAccessControl)
        if (!chip.grants(documentNumber, birthDate, expiryDate, accessNumber)) return onState(ResultErrorAccessControlFailed())
        val groups = chip.dataGroups
        listOf(StatusReadSod, StatusReadDg14, StatusChipAuthentication).forEach(onState)
        groups.keys.mapNotNull { DG_STATUS[it] }.forEach(onState)
        listOf(StatusPassiveAuthentication, StatusActiveAuthentication, StatusDone).forEach(onState)
        onState(ResultSuccess(groups.entries.joinToString(",", "{", "}") {
            "\"dg${it.key}\":\"${Base64.getEncoder().encodeToString(it.value)}\""
        }))
    }

    private companion object {
        val DG_STATUS = mapOf(1 to StatusReadDg1, 2 to StatusReadDg2, 7 to StatusReadDg7, 11 to StatusReadDg11,
            12 to StatusReadDg12, 15 to StatusReadDg15)
    }
}
