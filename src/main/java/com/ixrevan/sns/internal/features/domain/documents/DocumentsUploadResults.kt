package com.ixrevan.sns.internal.features.domain.documents

// The names the proof-of-address (V2) view model gives the upload's outcomes and states.

/** What an upload of the picked pages ended in. */
typealias DocumentsUploadResult = UploadOutcome

/** The server took every page: the document is uploaded. */
typealias DocumentsUploaded = DocumentHolder

/** The server refused some pages, each with a warning. */
typealias DocumentsUploadWarnings = DocumentBatch

typealias DocumentsUploadCancelled = UploadOutcomeBase

typealias DocumentsUploadFailed = UploadFailed

typealias DocumentsUploadSkipped = DocumentSideInfo

/** A page's upload state (idle, progress, finished, cancelled). */
typealias UploadStatus = UploadState
