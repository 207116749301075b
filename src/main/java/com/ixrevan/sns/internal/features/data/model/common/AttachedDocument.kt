package com.ixrevan.sns.internal.features.data.model.common

/** A picked page as the proof-of-address (V2) view model names it. */
typealias AttachedDocument = DocumentPage
