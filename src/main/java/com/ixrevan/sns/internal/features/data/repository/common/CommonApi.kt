package com.ixrevan.sns.internal.features.data.repository.common

import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteCountry
import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Paths are relative to the base URL, which ends with "/". */
internal interface CommonApi {
    @GET("resources/sdk/restriction")
    suspend fun getRestriction(): RestrictionResponse

    @GET("resources/sdk/countries")
    suspend fun getCountries(): List<RemoteCountry>
}

/** No restriction means the applicant may go on. */
@Serializable
internal class RestrictionResponse(val restriction: RestrictionDto? = null)
