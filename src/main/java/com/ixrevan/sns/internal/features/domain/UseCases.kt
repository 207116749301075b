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

/**
 * The document step's data and form; the factories build it from the common and dynamic
 * repositories (implementation to come with the repositories).
 */
interface DocumentUseCase

/** Maps camera results to document pages. */
interface ResultMapper

/** The identity step's data from the applicant's level (built from the dynamic repository). */
interface IdentityDataSource

/** The identity step's choices from the applicant's data, profile and preferred documents. */
interface IdentityUseCase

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
