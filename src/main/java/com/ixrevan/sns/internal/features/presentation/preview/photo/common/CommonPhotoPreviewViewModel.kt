package com.ixrevan.sns.internal.features.presentation.preview.photo.common

import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCase
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewViewModel
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker

/** The photo preview of a document step with no screen of its own: pages, Continue submits them. */
internal class CommonPhotoPreviewViewModel(
    document: Document,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    documentPicker: DocumentPicker,
    documentsUseCase: DocumentsUseCase,
) : PhotoPreviewViewModel(document, commonRepository, dynamicRepository, documentPicker, documentsUseCase)
