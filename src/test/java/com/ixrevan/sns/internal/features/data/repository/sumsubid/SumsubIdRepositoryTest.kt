/*
 * Exercises the email sign-in repository against a stub server. authenticate starts a code
 * exchange and records the email in the shared state, and confirmCode changes that state only when
 * the server verifies the code. After sign-in, preview, reuse and fetchSession return server data.
 * Each test builds a fresh state and repository through signIn, so the state it watches is the one
 * the repository writes.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid

import com.ixrevan.sns.internal.core.domain.ServiceContainer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

class SumsubIdRepositoryTest {
    private val server = StubServer("reusable.json").start()

    @After
    fun stop() = server.stop()

    /**
     * Returns the state with the repository so a test can watch state.flow while calling it. The
     * two tests differ only in the applicant passed to ServiceContainer: one profile has
     * documents, the other none.
     */
    private fun signIn(applicant: String) = SumsubIdState().let { state ->
        state to SumsubIdRepositoryImpl(SessionCookieFetcher(ServiceContainer(server.url, applicant).sumsubIdApi.value), state)
    }

    @Test
    fun loggedInOnlyWhenTheCodeIsVerified() = runBlocking {
        val (state, repository) = signIn("applicant-1")
        val id = repository.authenticate("anna@example.com").id
        assertEquals("anna@example.com", state.flow.value.email)

        // blank codes are refused before any call; a wrong code leaves the user logged out
        assertTrue(runCatching { repository.confirmCode(id, " ") }.exceptionOrNull() is IllegalStateException)
        assertEquals("notVerified", repository.confirmCode(id, "000000")?.status)
        // After a refused code the state holds only the email: no token and not logged in.
        assertEquals(LoginData(email = "anna@example.com"), state.flow.value)

        repository.confirmCode(id, server.lastCode)
        assertTrue(state.flow.value.isLoggedIn)
        assertTrue(state.flow.value.hasDocs)
        assertNotNull(state.flow.value.token)
        assertEquals(listOf("IDENTITY", "SELFIE"), repository.preview().documents)
        assertEquals("reused", repository.reuse().status)
        assertNotNull(repository.fetchSession()?.cookieHeader)
    }

    @Test
    fun aProfileWithoutDocumentsSignsInWithNone() = runBlocking {
        val (state, repository) = signIn("applicant-2")
        val id = repository.authenticate("bob@example.com").id
        repository.confirmCode(id, server.lastCode)
        assertTrue(state.flow.value.isLoggedIn)
        assertFalse(state.flow.value.hasDocs)
        // a code sent to another email does not sign in
        repository.authenticate("anna@example.com")
        repository.confirmCode(id, server.lastCode)
        assertFalse(state.flow.value.isLoggedIn)
        assertNull(state.flow.value.token)
    }
}
