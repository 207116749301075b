package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document

/** Work on one document of the step: the document, the id document type chosen for it, and whether it is a retake. */
open class DocumentTask @JvmOverloads constructor(
    @JvmField val document: Document,
    @JvmField val idDocType: String? = null,
    @JvmField val isRetake: Boolean = false,
)
