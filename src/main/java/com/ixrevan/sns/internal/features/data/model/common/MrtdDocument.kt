package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A document whose chip the NFC step reads: the step's document and id document type, how many
 * read attempts were made, and after how many failed attempts skipping and falling back to
 * another document are offered.
 */
sealed class MrtdDocument : Parcelable {
    abstract val documentType: Document
    abstract val idDocType: String
    abstract val isSkippable: Boolean
    abstract val skipAttempts: Int
    abstract val fallbackAttempts: Int
    abstract val attemptCount: Int

    fun attempts(): Int = attemptCount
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
) : MrtdDocument()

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
) : MrtdDocument()
