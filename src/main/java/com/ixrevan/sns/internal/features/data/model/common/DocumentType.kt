package com.ixrevan.sns.internal.features.data.model.common

/** A document step the SDK can open ([documentType]), such as the one offered instead of a chip that can't be read. */
interface DocumentType {
    val documentType: Document
}

/** A document whose chip the NFC step reads, as the read's state counts its [attempts]. */
interface MrtdDocumentType {
    /** The read attempts made before the screen opened. */
    fun attempts(): Int
}

/** The NFC step's document set, as the read screen takes it. */
typealias DocSet = MrtdDocument
