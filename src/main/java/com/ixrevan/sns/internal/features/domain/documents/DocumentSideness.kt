package com.ixrevan.sns.internal.features.domain.documents

/** How many sides a document's upload covers; parcels store the constant's name. */
enum class DocumentSideness {
    ONE_SIDED,
    DOUBLE_SIDED,
}
