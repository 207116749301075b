package com.ixrevan.sns.internal.features.presentation.preview.photo.common

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.domain.DomainContext
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.FormMetaProvider
import com.ixrevan.sns.internal.features.domain.documents.DocumentsRepository
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdRepository
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewViewModel
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker

/** The photo preview of a document step with no screen of its own: pages, Continue submits them. */
internal class CommonPhotoPreviewViewModel(
    document: Document,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    domainContext: DomainContext,
    formMeta: FormMetaProvider,
    mrtdRepository: MrtdRepository,
    documentPicker: DocumentPicker,
    documentsRepository: DocumentsRepository,
) : PhotoPreviewViewModel(
    document, savedStateHandle, commonRepository, dynamicRepository, domainContext, documentPicker, documentsRepository, formMeta, mrtdRepository,
)
