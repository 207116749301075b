package com.ixrevan.sns.internal.features.data.repository.documents

import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteDocument
import kotlinx.serialization.Serializable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The applicant's documents. Paths are relative to the base URL, which ends with "/". */
internal interface DocumentsApi {
    /** Uploads one page's file ([content]) of the step's document. */
    @POST("resources/sdk/documents")
    suspend fun upload(
        @Query("idDocSetType") idDocSetType: String,
        @Query("idDocType") idDocType: String?,
        @Query("side") side: String?,
        @Body content: RequestBody,
    ): RemoteDocument

    /** Sets the document's type, country and form fields. */
    @POST("resources/sdk/documents/data")
    suspend fun sendData(@Body data: DocumentDataDto)

    /** Submits the current step's uploaded documents. */
    @POST("resources/sdk/documents/submit")
    suspend fun submit()
}

@Serializable
internal class DocumentDataDto(
    val idDocSetType: String,
    val idDocType: String? = null,
    val country: String? = null,
    val fields: Map<String, String>? = null,
)
