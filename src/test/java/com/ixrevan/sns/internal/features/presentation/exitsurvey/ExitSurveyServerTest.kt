package com.ixrevan.sns.internal.features.presentation.exitsurvey

import com.ixrevan.sns.internal.core.domain.ServiceContainer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubserver.StubServer

/** The exit survey's options come from the level config; the chosen reasons are kept by the server. */
class ExitSurveyServerTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun optionsFromConfigAndReasonsStored() = runBlocking {
        val survey = ServiceContainer(server.url, "survey-1").exitSurveyUseCase.value
        assertNull(survey.options.value)
        assertEquals(listOf("too_long", "no_documents", "privacy"), survey.load())
        assertEquals(survey.options.value, listOf("too_long", "no_documents", "privacy"))

        survey.submit(listOf("privacy", "too_long"))
        assertEquals(listOf("privacy", "too_long"), server.exitSurvey.reasons["survey-1"])
        assertNull(server.exitSurvey.reasons["survey-2"])
    }
}
