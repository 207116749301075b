package com.ixrevan.sns.internal.features.presentation.intro

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixrevan.sns.R
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationCompletedStep
import com.ixrevan.sns.internal.features.presentation.main.StepScreens
import com.ixrevan.sns.internal.features.presentation.verification2.code.OtpInputFragment
import com.ixrevan.sns.internal.features.presentation.verification2.email.EmailFragment
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationStepHostFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class IntroBeforeContactStepTest {
    private val server = StubServer("verification-intro.json").start()
    private val savedScreens = StepScreens.factories.toMap().also { StepScreens.factories -= VerificationCompletedStep::class }

    @After
    fun stop() {
        server.stop()
        StepScreens.factories.clear()
        StepScreens.factories.putAll(savedScreens)
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private inline fun <reified T : Fragment> VerificationStepHostFragment.awaitScreen(): T {
        var shown: T? = null
        waitUntil { shown = childFragmentManager.findFragmentById(R.id.sns_verification_container) as? T; shown?.isResumed == true }
        return shown!!
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)

    @Test
    fun introFirstThenEmailAndTheStepEndsOnlyOnceVerified() {
        val run = SdkRun(server.url)
        val host = run.awaitStep() as VerificationStepHostFragment
        // the config lists a scene for EMAIL_VERIFICATION: the host shows its intro first
        val intro = host.awaitScreen<IntroFragment>()
        waitUntil { intro.text(R.id.sns_primary_button).text == "Continue" }
        intro.text(R.id.sns_primary_button).performClick()

        // Continue goes on to the email screen inside the same step
        val email = host.awaitScreen<EmailFragment>()
        assertSame(host, run.screen)
        waitUntil { email.text(R.id.sns_title).text == "Your email" }
        email.text(R.id.sns_email_input).text = "ann@example.com"
        waitUntil { email.text(R.id.sns_primary_button).isEnabled }
        email.text(R.id.sns_primary_button).performClick()

        val code = host.awaitScreen<OtpInputFragment>()
        // the code was sent: the resend countdown runs
        waitUntil { code.text(R.id.sns_resend_verification_code).text.startsWith("Resend in") }
        assertSame(host, run.screen)
        code.text(R.id.sns_pin_code).text = server.verification.codeFor("ann@example.com")
        // verified (the result screen shows, then hands on): the step completes and the level ends
        waitUntil { run.screen !== host || run.sdk.isFinishing }
        assertNull(run.awaitStep())
    }
}
