package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.repository.common.CommonApi
import com.ixrevan.sns.internal.features.data.repository.common.ExitSurveyDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Loads the survey's options as soon as it is made, so the screen finds them ready; null until then or on failure. */
internal class ExitSurveyUseCaseImpl(private val api: CommonApi, scope: CoroutineScope) : ExitSurveyUseCase {
    override val options = MutableStateFlow<List<String>?>(null)

    init {
        scope.launch { options.value = runCatching { api.getExitSurvey().options }.getOrNull() }
    }

    override suspend fun submit(options: List<String>) = api.submitExitSurvey(ExitSurveyDto(options))
}
