package com.ixrevan.sns.internal.features.domain.documents

import com.ixrevan.sns.internal.core.domain.DomainContext
import com.ixrevan.sns.internal.core.domain.SessionData
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityPhotoPreviewHelper

/** The common photo preview's documents in the session's [context]. */
internal class DocumentsInteractor(@JvmField val context: DomainContext) : DocumentsRepository, DocumentsUseCase by DocumentsUseCaseImpl()

/** The identity preview's documents, chosen through its [helper]. */
internal class DocumentsSelectorUseCase(
    @JvmField val helper: IdentityPhotoPreviewHelper,
    @JvmField val context: DomainContext,
) : DocumentsRepository, DocumentsUseCase by DocumentsUseCaseImpl()

/** The document settings a proof-of-address preview is given. */
internal interface DocumentSettingsUseCase : DocumentsRepository

/** The old proof of address's documents in the session ([sessionData]). */
internal class DocumentsRepositoryUseCase(@JvmField val sessionData: SessionData) : DocumentSettingsUseCase,
    DocumentsUseCase by DocumentsUseCaseImpl()
