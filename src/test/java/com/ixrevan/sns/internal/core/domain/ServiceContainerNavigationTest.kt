/*
 * Exercises the navigation repository against a stub server without an Android runtime. Each
 * advance passes the version from the state it starts from; after the server moves on, that old
 * version is refused with HTTP 409. State is kept per applicant token, so a new token starts at
 * the first step.
 */
package com.ixrevan.sns.internal.core.domain

import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantData
import com.ixrevan.sns.internal.features.domain.navigation.model.EmailVerification
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import stubserver.StubServer

class ServiceContainerNavigationTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun fetchStateThenGoNextWithItsVersion() = runBlocking {
        val navigation = ServiceContainer(server.url, "applicant-1").navigationRepository.value

        val first = navigation.fetchState(true).getOrThrow()
        assertEquals(EmailVerification("EMAIL_VERIFICATION"), first.step.stepType)
        assertFalse(first.navigation.canGoBack)

        // goNext needs the version from the state it advances from; the `!!` asserts that the
        // server sent one.
        val second = navigation.goNext(first.version!!).getOrThrow()
        assertEquals(ApplicantData("APPLICANT_DATA"), second.step.stepType)
        assertTrue(second.navigation.canGoBack)

        // the server moved on: the old version is refused, and another applicant starts afresh
        assertEquals(409, (navigation.goNext(first.version!!).exceptionOrNull() as HttpException).code())
        val other = ServiceContainer(server.url, "applicant-2").navigationRepository.value
        // A second token still sees the first step, so the earlier advance belonged to applicant-1
        // only.
        assertEquals(EmailVerification("EMAIL_VERIFICATION"), other.fetchState(false).getOrThrow().step.stepType)
    }
}
