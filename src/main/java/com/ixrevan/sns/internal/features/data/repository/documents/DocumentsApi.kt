package com.ixrevan.sns.internal.features.data.repository.documents

import kotlinx.serialization.Serializable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The applicant's document uploads. Paths are relative to the base URL, which ends with "/". */
internal interface DocumentsApi {
    /** Uploads one page image of [idDocType] (document type and side as text parts). */
    @Multipart
    @POST("resources/sdk/documents")
    suspend fun upload(
        @Part("idDocType") idDocType: RequestBody,
        @Part("side") side: RequestBody,
        @Part content: MultipartBody.Part,
    ): UploadedDocumentDto

    /** Submits the uploaded pages as the applicant's document. */
    @POST("resources/sdk/documents/submit")
    suspend fun submit()
}

/** The server's record of an uploaded page, with the warnings it found in the image (keys or texts). */
@Serializable
internal data class UploadedDocumentDto(
    val id: String? = null,
    val idDocType: String? = null,
    val warnings: List<String> = emptyList(),
)
