/*
 * Retrofit calls for reading the SDK step state and for moving next or back. The leading slash
 * makes each path resolve from the host root rather than from the base URL path.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface NavigationApi {
    @GET("/resources/sdk/state")
    suspend fun getState(@Query("full") full: Boolean): ServerNavigationStateDto

    @POST("/resources/sdk/next")
    suspend fun postNext(@Body body: ServerNavigationMoveRequest): ServerNavigationStateDto

    @POST("/resources/sdk/back")
    suspend fun postBack(@Body body: ServerNavigationMoveRequest): ServerNavigationStateDto
}
