package com.ixrevan.sns.internal.features.presentation.consent

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.domain.navigation.model.AgreementStep
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationInProgressStep
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeStep
import com.ixrevan.sns.internal.features.presentation.restrictions.TestScreenHost
import com.ixrevan.sns.internal.features.presentation.status.StatusFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The level's welcome, agreement and in-progress steps, each opened for its step type as the server moves on. */
@RunWith(RobolectricTestRunner::class)
class ConsentAndStatusFlowTest {
    private val server = StubServer("restricted.json").start()

    @After
    fun stop() = server.stop()

    private fun TestScreenHost.view(id: Int) = findViewById<TextView>(id)

    /** Moves the server to its next step and opens that step's screen, as the router does. */
    private fun TestScreenHost.next(version: String?): Pair<Any, String?> = runBlocking {
        val navigation = serviceLocator.navigationRepository.value
        val state = (version?.let { navigation.goNext(it) } ?: navigation.fetchState(true)).getOrThrow()
        when (state.step.stepType) {
            WelcomeStep -> navigateTo(ConsentFragment.newInstance("welcome"), null)
            AgreementStep -> navigateTo(ConsentFragment.newInstance("agreement"), null)
            VerificationInProgressStep -> navigateTo(StatusFragment.newInstance("verificationInProgress"), null)
            else -> {}
        }
        state.step.stepType to state.version
    }

    private fun TestScreenHost.clickAndAwaitFinish(): FinishReason {
        val before = finished.size
        view(R.id.sns_primary_button).performClick()
        await { finished.size > before }
        return finished.last()
    }

    @Test
    fun welcomeAgreementAndStatusStepsActOnTheirButtonsAndLinks() {
        val host = TestScreenHost.start(server, "applicant-c")
        server.restrictions.lift()
        var (step, version) = host.next(null)
        host.next(version).also { step = it.first; version = it.second }
        assertEquals(WelcomeStep, step)
        host.await { host.view(R.id.sns_primary_button).text.toString() == "Start" }
        assertEquals("Welcome", host.view(R.id.sns_title).text.toString())
        assertEquals("Let's verify your identity", host.view(R.id.sns_subtitle).text.toString())
        assertEquals(FinishReason.Completed(), host.clickAndAwaitFinish())

        host.next(version).also { step = it.first; version = it.second }
        assertEquals(AgreementStep, step)
        host.await { host.view(R.id.sns_primary_button).text.toString() == "Agree and continue" }
        val text = host.view(R.id.sns_subtitle).text as Spanned
        assertEquals("Please read: - I accept the Terms - I accept the Terms", text.toString().trim())
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // the first agreement's content is shown in place, the second's page opens in the browser
        links[0].onClick(host.view(R.id.sns_subtitle))
        host.await { ShadowDialog.getLatestDialog() != null }
        assertEquals("The terms of the service", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString().trim())
        links[1].onClick(host.view(R.id.sns_subtitle))
        host.await { shadowOf(host).peekNextStartedActivity() != null }
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/privacy", opened.action to opened.dataString)
        assertEquals(FinishReason.Completed(), host.clickAndAwaitFinish())

        assertEquals(VerificationInProgressStep, host.next(version).first)
        host.await { host.view(R.id.sns_primary_button).text.toString() == "Close" }
        assertEquals("We are checking your data", host.view(R.id.sns_status_comment).text.toString())
        assertEquals(FinishReason.Complete(SNSCompletionResult.SuccessTermination), host.clickAndAwaitFinish())
    }
}
