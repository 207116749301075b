/*
 * Tests the code screen's view model directly, without fragments, against a fresh StubServer and a
 * ServiceContainer built on its URL. A small Host plays the step host through CodeRouter. It keeps
 * the latest attempt and the countdowns in stores on new SavedStateHandles and records each
 * LoadState the view model reports. Building the view model requests a code, so each test first
 * waits for that attempt in the host's store. It then runs verification or a resend directly.
 */
package com.ixrevan.sns.internal.features.presentation.verification2

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.presentation.verification.CountdownStorage
import com.ixrevan.sns.internal.features.presentation.verification2.code.CodeRouter
import com.ixrevan.sns.internal.features.presentation.verification2.code.LoadState
import com.ixrevan.sns.internal.features.presentation.verification2.code.OtpInputViewModel
import com.ixrevan.sns.internal.features.presentation.verification2.code.Success
import com.ixrevan.sns.internal.features.presentation.verification2.code.VerifyCodeCoroutine
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested
import com.ixrevan.sns.internal.features.presentation.verification2.host.LatestAttemptHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class VerificationCodeTest {
    /**
     * The server starts at construction; JUnit makes a new instance per test, so each test has its
     * own server, which stop() shuts down.
     */
    private val server = StubServer().start()
    /**
     * Every repository in this class works for applicant-1 on this server.
     */
    private val locator = ServiceContainer(server.url, "applicant-1")

    /** The host's part: keeps the attempt and the countdowns, records what the code screen reports. */
    private class Host : CodeRouter {
        // This receives each requested attempt; tests wait on its latestAttemptStore flow.
        override val stepCallback = LatestAttemptHolder(SavedStateHandle())
        // Countdowns are keyed by identifier; set below gives an end time, and a past one ends the
        // countdown.
        override val verificationConfig = CountdownStorage(SavedStateHandle(), HashMap())
        val events = mutableListOf<LoadState>()
        // Events are appended in order, so tests compare the whole list.
        override fun handleCodeEvent(event: LoadState) { events += event }
    }

    @After
    fun stop() = server.stop()

    /**
     * Each call builds a new view model, and building it requests a code for identifier.
     */
    private fun codeScreen(host: Host, identifier: String, type: ValidationIdentifierType) = OtpInputViewModel(
        host, locator.verificationRepository.value, CodeInput(identifier, type),
        locator.commonRepository.value, locator.dynamicRepository.value
    )

    /** The screen asks for a code on arrival; a wrong code is refused and can be retyped; the sent one verifies. */
    private fun typesTheSentCode(identifier: String, type: ValidationIdentifierType) = runBlocking {
        val host = Host()
        val screen = codeScreen(host, identifier, type)
        // This waits up to 5 s for the first non-null attempt; the cast fails if an attempt of any
        // other kind was stored.
        val attempt = withTimeout(5000) { host.stepCallback.latestAttemptStore.first { it != null } } as CodeRequested
        assertEquals(identifier, attempt.identifier)
        // The stub's record of the code it sent for this identifier.
        val sent = server.verification.codeFor(identifier)!!

        // The verify coroutine runs inline in runBlocking's scope with a code chosen never to
        // equal sent.
        VerifyCodeCoroutine(screen, screen, attempt.verificationId, if (sent == "000000") "111111" else "000000").invoke(this)
        // A refusal reports nothing to the host; it only sets the screen's error.
        assertTrue(host.events.isEmpty())
        assertTrue(screen.errorState.value != null)

        // Same verification id, now with the right code.
        VerifyCodeCoroutine(screen, screen, attempt.verificationId, sent).invoke(this)
        assertNull(screen.errorState.value)
        // Exactly one Success event reaches the host.
        assertEquals(listOf<LoadState>(Success), host.events)
    }

    @Test
    fun phoneCode() = typesTheSentCode("+4915112345678", ValidationIdentifierType.PHONE)

    @Test
    fun resendWaitsForTheCountdown() = runBlocking {
        // remaining(end, now) is null with no end or with an end equal to now; otherwise it is end
        // minus now, so 1500 and 1000 give 500.
        assertNull(CountdownStorage.remaining(null, 1000))
        assertNull(CountdownStorage.remaining(1000, 1000))
        assertEquals(500L, CountdownStorage.remaining(1500, 1000))

        val host = Host()
        val screen = codeScreen(host, "applicant@example.com", ValidationIdentifierType.EMAIL)
        // Only the countdown text is supplied; {time} is filled with the remaining time, shown as
        // 1:00 and below.
        val data = ScreenData(null, null, StringResources(strings = mapOf("sns_confirmation_code_resendCountdown" to "Resend in {time}")))
        // Earlier states may have no countdown yet, so the test waits for the first that has one.
        val first = withTimeout(5000) { screen.buildViewStateFlow(data).first { it.timerText != null } }
        // the stub's 60 s countdown runs: no resend yet
        assertFalse(first.resendEnabled)
        // Either value passes because a second may elapse before the first state is built.
        assertTrue(first.timerText!!.startsWith("Resend in 1:00") || first.timerText!!.startsWith("Resend in 0:59"))
        // the countdown is set just before the attempt: wait for the attempt too
        val before = withTimeout(5000) { host.stepCallback.latestAttemptStore.first { it != null } } as CodeRequested

        // Setting the end 1 ms in the past ends this address's countdown.
        host.verificationConfig.set("applicant@example.com", System.currentTimeMillis() - 1)
        // A new flow is built so it reads the updated storage.
        val ended = withTimeout(5000) { screen.buildViewStateFlow(data).first { it.timerText == null } }
        assertTrue(ended.resendEnabled)
        screen.requestCode("email", "applicant@example.com")
        // The store is read right away, so requestCode must have stored the new attempt before it
        // returns.
        assertNotEquals(before.verificationId, (host.stepCallback.latestAttemptStore.value as CodeRequested).verificationId)
        // The new request restarts the countdown.
        assertTrue(screen.buildViewStateFlow(data).first().timerText != null)
    }
}
