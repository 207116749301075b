package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A document whose chip the NFC step reads: the step's document and id document type, how many
 * read attempts were made, and after how many failed attempts skipping and falling back to
 * another document are offered.
 */
sealed class MrtdDocument : Parcelable, MrtdDocumentType, DocumentType {
    abstract override val documentType: Document
    abstract val idDocType: String
    abstract val isSkippable: Boolean
    abstract val skipAttempts: Int
    abstract val fallbackAttempts: Int
    abstract val attemptCount: Int
    abstract val applicantId: String
    abstract val requestId: String?
    /** An MRTDInstructionType value: where the chip is (which animation shows). */
    abstract val instruction: String?
    abstract val instructionTitle: String?
    abstract val instructionText: String?

    override fun attempts(): Int = attemptCount

    val docType: String get() = idDocType

    /** The step's document ([documentType]). */
    val idDoc: Document get() = documentType

    internal val instructionType: MRTDInstructionType?
        get() = MRTDInstructionType.entries.firstOrNull { it.value == instruction }
}

/** A document whose chip opens with the MRZ scanned from its photos ([mrzKey]) or an access number. */
sealed class ScannedMrtdDocument : MrtdDocument() {
    abstract val mrzKey: String
    abstract val accessKeyData: List<String>
}

/** A document whose chip opens with the data the applicant gave, in a server session. */
sealed class ApplicantMrtdDocument : MrtdDocument() {
    abstract val documentNumber: String?
    abstract val birthDate: String?
    abstract val expiryDate: String?
    abstract val accessNumber: String?
}

/** A document read with the SDK's own chip reader, from its scanned MRZ. */
@Parcelize
data class BasicMrtdDocument(
    override val documentType: Document,
    override val idDocType: String,
    override val isSkippable: Boolean = false,
    override val skipAttempts: Int = 0,
    override val fallbackAttempts: Int = 0,
    override val attemptCount: Int = 0,
    override val applicantId: String = "",
    override val requestId: String? = null,
    override val instruction: String? = null,
    override val instructionTitle: String? = null,
    override val instructionText: String? = null,
    /** The MRZ the server read from the document's photos. */
    override val mrzKey: String = "",
    /** Access numbers (CAN) that may open the chip too. */
    override val accessKeyData: List<String> = emptyList(),
) : ScannedMrtdDocument()

/** A document read with the Kinegram reader in a server session [sessionId]. */
@Parcelize
data class KinegramMrtdDocument(
    override val documentType: Document,
    override val idDocType: String,
    override val isSkippable: Boolean = false,
    override val skipAttempts: Int = 0,
    override val fallbackAttempts: Int = 0,
    override val attemptCount: Int = 0,
    @JvmField val sessionId: String? = null,
    override val applicantId: String = "",
    override val requestId: String? = null,
    override val instruction: String? = null,
    override val instructionTitle: String? = null,
    override val instructionText: String? = null,
    override val documentNumber: String? = null,
    override val birthDate: String? = null,
    override val expiryDate: String? = null,
    override val accessNumber: String? = null,
) : ApplicantMrtdDocument()
