/*
 * Declares a Retrofit call that posts a string map as the JSON body to a logger path chosen by
 * type, and returns the parsed response.
 */
package com.ixrevan.sns.internal.features.data.repository.log

import com.ixrevan.sns.internal.features.data.model.common.remote.ServiceLogResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ServiceLoggerApi {

    @POST("resources/serviceLogger/{type}")
    suspend fun sendServiceLog(
        @Path("type") type: String,
        @Body data: Map<String, String>
    ): ServiceLogResponse
}
