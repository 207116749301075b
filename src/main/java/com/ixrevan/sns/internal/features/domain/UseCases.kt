package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.remote.UploadRequest
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/** The exit survey's options (ids) and the sending of the chosen ones. */
interface ExitSurveyUseCase {
    val options: StateFlow<List<String>?>

    suspend fun submit(options: List<String>)
}

/** Completes an upload on the server once its files are in. */
interface UploadUseCase {
    suspend fun upload(request: UploadRequest): Result<Unit>
}

/** A document picker session: the user accepted [file], turned by [rotation] degrees. */
interface UserInputRequestSession {
    fun onFileAccepted(rotation: Int, file: File)
}

/** Picks the documents a step asks for (held by the service container). */
interface DocumentSelector

/** The applicant's profile settings (held by the service container). */
interface ProfileSettings

/** Resolves the documents an applicant prefers to use (held by the service container). */
interface PreferredDocumentsResolver

/** What the photo previews are given to describe the document form. */
interface FormMetaProvider

/** The document step's data and form, over the common and dynamic repositories. */
class DocumentUseCase(
    @JvmField val commonRepository: com.ixrevan.sns.internal.features.data.repository.common.CommonRepository,
    @JvmField val dynamicRepository: com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository,
) : FormMetaProvider

/** The step settings a proof-of-address preview is given to describe its form. */
interface ConfigUseCase : FormMetaProvider

/** The old proof of address's document step over the common and dynamic repositories. */
class DocumentsInteractor(
    @JvmField val commonRepository: com.ixrevan.sns.internal.features.data.repository.common.CommonRepository,
    @JvmField val dynamicRepository: com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository,
) : ConfigUseCase

/** Maps camera results to document pages. */
class ResultMapper

/** The identity step's data from the applicant's level (the dynamic repository). */
class IdentityDataSource(@JvmField val dynamicRepository: com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository)

/** The identity step's choices from the applicant's data, profile and preferred documents. */
class IdentityUseCase(
    @JvmField val dataSource: IdentityDataSource,
    @JvmField val profileSettings: ProfileSettings,
    @JvmField val preferredDocuments: PreferredDocumentsResolver,
    @JvmField val documentSelector: DocumentSelector,
)

/** The documents' warnings as the proof-of-address picker is given them (ServiceContainer.documentsUseCase). */
internal interface DocumentsUseCase : com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCase

/** The camera's settings for a document picker. */
class CaptureConfigUseCase

/** The document screens' server calls: the pages' upload and the document's type and country. */
internal class DomainServices(private val services: com.ixrevan.sns.internal.core.domain.ServiceContainer) {
    fun uploader(): DocumentsUploader = DocumentsUploaderImpl(services.documentsApi.value)

    fun sender(): DocumentSender = services.documentSender.value
}

/** The proof-of-address picker's server calls: the pages' upload and the document's type and country. */
internal class UploadDocumentUseCase(private val services: com.ixrevan.sns.internal.core.domain.ServiceContainer) {
    fun uploader(): DocumentsUploader = DocumentsUploaderImpl(services.documentsApi.value)

    fun sender(): DocumentSender = services.documentSender.value
}

/** Whether the step's documents can be submitted from the preview. */
interface SettingsUseCase {
    suspend fun getSettings(): Result<StepSettings>
}

/** A step's settings as SettingsUseCase gives them; a null [enabled] keeps the screen's current value. */
data class StepSettings(val enabled: Boolean?)

/** What the selfie preview needs from the common and dynamic repositories. */
class PreviewDependencies(
    val commonRepository: com.ixrevan.sns.internal.features.data.repository.common.CommonRepository,
    val dynamicRepository: com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository,
)
