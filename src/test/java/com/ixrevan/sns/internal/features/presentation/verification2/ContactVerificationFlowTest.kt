package com.ixrevan.sns.internal.features.presentation.verification2

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.core.presentation.screen.OtpInfo
import com.ixrevan.sns.internal.core.presentation.screen.OtpParams
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationCompletedStep
import com.ixrevan.sns.internal.features.presentation.main.StepScreens
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.DocumentsHost
import com.ixrevan.sns.internal.features.presentation.verification2.code.OtpInputFragment
import com.ixrevan.sns.internal.features.presentation.verification2.email.EmailFragment
import com.ixrevan.sns.internal.features.presentation.verification2.email.isValidEmail
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationStepHostFragment
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneVerificationFragment
import com.ixrevan.sns.internal.features.presentation.verification2.status.VerificationResultFragment
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.EnterPhoneFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ContactVerificationFlowTest {
    private val server = StubServer("verification.json").start()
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

    /** The screen the host shows now, once it is [T] and resumed. */
    private inline fun <reified T : Fragment> VerificationStepHostFragment.awaitScreen(): T {
        var shown: T? = null
        waitUntil { shown = childFragmentManager.findFragmentById(R.id.sns_verification_container) as? T; shown?.isResumed == true }
        return shown!!
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)

    /** An activity hosting a screen opened for a result under [key], and the results it got. */
    private fun opener(key: String): Pair<DocumentsHost, MutableList<Bundle>> {
        val host = Robolectric.buildActivity(DocumentsHost::class.java).setup().get()
            .also { it.serviceLocator = ServiceContainer(server.url, "applicant-$key") }
        val results = mutableListOf<Bundle>()
        host.supportFragmentManager.setFragmentResultListener(key, host) { _, bundle -> results += bundle }
        return host to results
    }

    /** Types a wrong code (refused by the server, shown under the cells, the screen stays), then the sent one. */
    private fun VerificationStepHostFragment.typeCodes(identifier: String) {
        val code = awaitScreen<OtpInputFragment>()
        // the code was sent: the resend countdown runs
        waitUntil { code.text(R.id.sns_resend_verification_code).text.startsWith("Resend in") }
        val sent = server.verification.codeFor(identifier)!!
        code.text(R.id.sns_pin_code).text = if (sent == "000000") "111111" else "000000"
        waitUntil { code.text(R.id.sns_otp_error).visibility == View.VISIBLE }
        assertTrue(code.isResumed)
        code.text(R.id.sns_pin_code).text = sent
        val status = awaitScreen<VerificationResultFragment>()
        assertTrue(status.text(R.id.sns_status_comment).text.endsWith("verified"))
    }

    @Test
    fun emailThenPhoneFromTheStart() {
        val run = SdkRun(server.url)
        val emailHost = run.awaitStep() as VerificationStepHostFragment
        val email = emailHost.awaitScreen<EmailFragment>()
        waitUntil { email.text(R.id.sns_title).text == "Your email" }

        // an address that isn't one (the rule): the screen says so and stays
        assertTrue(isValidEmail("ann@example.com") && !isValidEmail("ann@") && !isValidEmail(null))
        email.text(R.id.sns_email_input).text = "ann.example.com"
        waitUntil { email.text(R.id.sns_primary_button).isEnabled }
        email.text(R.id.sns_primary_button).performClick()
        val field = email.requireView().findViewById<SNSTextInputLayout>(R.id.sns_email)
        waitUntil { field.error == "This is not a valid email address" }
        assertFalse(email.text(R.id.sns_primary_button).isEnabled)

        email.text(R.id.sns_email_input).text = "ann@example.com"
        waitUntil { field.error == null && email.text(R.id.sns_primary_button).isEnabled }
        email.text(R.id.sns_primary_button).performClick()
        emailHost.typeCodes("ann@example.com")

        // verified: the host moves on by itself to the phone step
        waitUntil { run.screen !== emailHost }
        val phoneHost = run.awaitStep() as VerificationStepHostFragment
        val phone = phoneHost.awaitScreen<PhoneVerificationFragment>()
        waitUntil { phone.text(R.id.sns_title).text == "Your phone number" }
        assertFalse(phone.text(R.id.sns_primary_button).isEnabled)
        phone.text(R.id.sns_phone_id).text = "+4915112345678"
        waitUntil { phone.text(R.id.sns_primary_button).isEnabled }
        phone.text(R.id.sns_primary_button).performClick()
        phoneHost.typeCodes("+4915112345678")

        waitUntil { run.screen !== phoneHost || run.sdk.isFinishing }
        assertNull(run.awaitStep())
        // the phone's status (PhoneVerificationStatusLoader) now names the verified number
        assertEquals("+4915112345678", runBlocking { run.sdk.serviceLocator.verificationRepository.value.loadStatus(false).getOrThrow() })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(run.sdk).resultCode)
    }

    @Test
    fun lockedEmailIsSentAsOnFile() {
        val locked = StubServer("verification-locked.json").start()
        try {
            val run = SdkRun(locked.url)
            val email = (run.awaitStep() as VerificationStepHostFragment).awaitScreen<EmailFragment>()
            waitUntil { email.text(R.id.sns_title).text == "Confirm your email" }
            assertEquals("ann@example.com", email.text(R.id.sns_email_input).text.toString())
            assertFalse(email.requireView().findViewById<View>(R.id.sns_email).isEnabled)
            assertEquals("To change it, contact support", email.text(R.id.sns_footer).text.toString())
            waitUntil { email.text(R.id.sns_primary_button).isEnabled }
            email.text(R.id.sns_primary_button).performClick()
            waitUntil { locked.verification.codeFor("ann@example.com") != null }
        } finally {
            locked.stop()
        }
    }

    @Test
    fun videoIdentPhoneEntryHandsTheNumberOn() {
        val (host, results) = opener("video_phone")
        val screen = EnterPhoneFragment.newInstance().forResult("video_phone") as EnterPhoneFragment
        host.navigateTo(screen, null)
        host.await { screen.text(R.id.sns_title).text == "Your phone for the video call" }
        assertFalse(screen.text(R.id.sns_primary_button).isEnabled)
        screen.text(R.id.sns_phone_id).text = "+4915112345678"
        host.await { screen.text(R.id.sns_primary_button).isEnabled }
        screen.text(R.id.sns_primary_button).performClick()
        host.await { results.isNotEmpty() }
        assertEquals("+4915112345678", screen.viewModel.phoneNumber)
    }

    @Test
    fun resultModeHandsCodeAndResendToTheOpener() {
        // the e-sign screen's way: it sends and checks the code itself, the screen reports what the user did
        val (host, results) = opener("esign_otp")
        val screen = OtpInputFragment().apply {
            arguments = bundleOf("arg_otp_params" to OtpParams("+4915112345678", OtpInfo("Contract", "contract.pdf"), "Type the SMS code", null))
        }.forResult("esign_otp")
        host.navigateTo(screen, "SNSOtpInputFragment")
        host.await { screen.text(R.id.sns_subtitle).text.toString() == "Type the SMS code" }

        screen.text(R.id.sns_pin_code).text = "123456"
        screen.text(R.id.sns_resend_verification_code).performClick()
        host.await { results.size == 2 }
        assertEquals(listOf(10, 11), results.map { it.getInt(BaseFragment.RESULT_CODE_KEY) })
        assertEquals("123456", results[0].getString("result_key_code"))
        assertNull(server.verification.codeFor("+4915112345678"))
    }
}
