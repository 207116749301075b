package com.ixrevan.sns.internal.features.data.repository.exitsurvey

import com.ixrevan.sns.internal.features.domain.ExitSurveyUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The exit survey: the options the level's config enables, and the reasons the user chose. */
internal interface ExitSurveyApi {
    @GET("resources/sdk/exitSurvey")
    suspend fun getOptions(): ExitSurveyOptions

    @POST("resources/sdk/exitSurvey")
    suspend fun submit(@Body answer: ExitSurveyAnswer)
}

@Serializable
internal class ExitSurveyOptions(val options: List<String>? = null)

@Serializable
internal class ExitSurveyAnswer(val reasons: List<String>)

/** [options] stays null until [load]; null or empty means the survey is not enabled. */
internal class ExitSurveyUseCaseImpl(private val api: ExitSurveyApi) : ExitSurveyUseCase {
    override val options = MutableStateFlow<List<String>?>(null)

    /** Loads the options; a failed load leaves the survey off. */
    suspend fun load(): List<String>? = runCatching { api.getOptions().options }.getOrNull().also { options.value = it }

    override suspend fun submit(options: List<String>) = api.submit(ExitSurveyAnswer(options))
}
