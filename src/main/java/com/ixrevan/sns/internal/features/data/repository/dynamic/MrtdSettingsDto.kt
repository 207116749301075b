/*
 * Turns a step's chip-reading settings from the config into one of two domain documents. The
 * reader string decides which: exactly "kinegram" gives a KinegramMrtdDocument carrying the
 * session id, document number and dates. Anything else, including a missing reader that defaults
 * to "basic", gives a BasicMrtdDocument carrying the MRZ and access keys.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.BasicMrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.KinegramMrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.MrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import kotlinx.serialization.Serializable

/** A step's NFC chip read as the config gives it: the reader ("basic" or "kinegram") and what opens the chip. */
@Serializable
internal class MrtdSettingsDto(
    val reader: String = "basic",
    val idDocType: String,
    val applicantId: String = "",
    val requestId: String? = null,
    val skippable: Boolean = false,
    val skipAttempts: Int = 0,
    val fallbackAttempts: Int = 0,
    val instruction: String? = null,
    val instructionTitle: String? = null,
    val instructionText: String? = null,
    val mrz: String = "",
    val accessKeys: List<String> = emptyList(),
    val sessionId: String? = null,
    val documentNumber: String? = null,
    val birthDate: String? = null,
    val expiryDate: String? = null,
    val accessNumber: String? = null,
) {
    fun toModel(idDocSetType: String): MrtdDocument {
        // The document's step type is the value passed in, not idDocType; idDocType stays the
        // chip's own document type.
        val document = Document(StepTypeValue(idDocSetType))
        // The comparison is exact and case-sensitive, so "Kinegram" falls through to the basic
        // reader.
        return if (reader == "kinegram") {
            KinegramMrtdDocument(document, idDocType, skippable, skipAttempts, fallbackAttempts, 0, sessionId,
                applicantId, requestId, instruction, instructionTitle, instructionText, documentNumber, birthDate, expiryDate, accessNumber)
        } else {
            BasicMrtdDocument(document, idDocType, skippable, skipAttempts, fallbackAttempts, 0,
                applicantId, requestId, instruction, instructionTitle, instructionText, mrz, accessKeys)
        }
    }
}
