package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document

/** Sends a document's data to the server. */
interface DocumentSender {
    /** Sends [document] as [idDocType] of [country]; throws when the server refuses it. */
    suspend fun sendDocument(document: Document, idDocType: String?, country: String?)

    /** Sends [document]'s form [fields] (name to value) as [idDocType]; throws when the server refuses them. */
    suspend fun sendDocumentFields(document: Document, idDocType: String?, fields: Map<String, String>?)
}

/** Resolves a list of keys to their values. */
interface ListProcessor {
    suspend fun process(keys: List<String>?): Map<String, String>
}

/** Resolves one pair of strings (a key and its fallback) against a map of values. */
interface PairResolver {
    suspend fun resolve(pair: StringPair?): String?
}

/** A piece of work run in a coroutine. */
interface ProcessRunner {
    suspend fun run(): Any?
}
