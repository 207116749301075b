package com.ixrevan.sns.internal.features.presentation.intro

import com.ixrevan.sns.R
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.waitForText
import com.ixrevan.sns.example.awaitCodeSent
import com.ixrevan.sns.example.awaitScreen
import com.ixrevan.sns.example.text
import com.ixrevan.sns.example.typeAndContinue
import com.ixrevan.sns.example.waitUntil
import com.ixrevan.sns.internal.features.presentation.verification2.email.EmailFragment
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationStepHostFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntroBeforeContactStepTest {
    @get:Rule val levels = StubLevels()
    private val server = levels.server("verification-intro.json")

    @Test
    fun introFirstThenEmailAndTheStepEndsOnlyOnceVerified() {
        val run = SdkRun(server.url)
        val host = run.awaitStep() as VerificationStepHostFragment
        // the config lists a scene for EMAIL_VERIFICATION: the host shows its intro first
        val intro = host.awaitScreen<IntroFragment>()
        intro.waitForText(R.id.sns_primary_button, "Continue")
        intro.text(R.id.sns_primary_button).performClick()

        // Continue goes on to the email screen inside the same step
        val email = host.awaitScreen<EmailFragment>()
        assertSame(host, run.screen)
        email.waitForText(R.id.sns_title, "Your email")
        email.typeAndContinue(R.id.sns_email_input, "ann@example.com")

        // the code was sent: the resend countdown runs
        val code = host.awaitCodeSent()
        assertSame(host, run.screen)
        code.text(R.id.sns_pin_code).text = server.verification.codeFor("ann@example.com")
        // verified (the result screen shows, then hands on): the step completes and the level ends
        waitUntil { run.screen !== host || run.sdk.isFinishing }
        assertNull(run.awaitStep())
    }
}
