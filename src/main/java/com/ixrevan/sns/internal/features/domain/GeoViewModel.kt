package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.ServiceContainer

/** The session's services as a preview screen uses them: where its files are uploaded. */
class GeoViewModel(private val services: ServiceContainer) {
    fun uploader(): DocumentsUploader = DocumentsUploaderImpl(services.documentsApi.value)
}
