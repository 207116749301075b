/*
 * Drives the contact verification screens end to end under Robolectric against a stub server
 * loaded from a level file: the email step and its code screen, the move to the phone step, the
 * country picker, and the SDK's final result. Each flow test starts an SdkRun on the server's URL,
 * waits for each step with awaitStep and awaitScreen, types into the views, and polls with
 * waitUntil or awaitUntil until the UI reaches the expected state. Several tests share the private
 * helpers. typeCodes reads the code the stub recorded for an identifier and types a wrong one
 * first. pickCountry works the picker dialog, and opener hosts a single screen opened for a result
 * so a test can collect the bundles it posts.
 */
package com.ixrevan.sns.internal.features.presentation.verification2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.waitForText
import com.ixrevan.sns.example.awaitCodeSent
import com.ixrevan.sns.example.awaitScreen
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.documentsHost
import com.ixrevan.sns.example.find
import com.ixrevan.sns.example.text
import com.ixrevan.sns.example.typeAndContinue
import com.ixrevan.sns.example.waitUntil
import com.ixrevan.sns.internal.core.presentation.screen.OtpInfo
import com.ixrevan.sns.internal.core.presentation.screen.OtpParams
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.DocumentsHost
import com.ixrevan.sns.internal.features.presentation.verification2.code.OtpInputFragment
import com.ixrevan.sns.internal.features.presentation.verification2.email.EmailFragment
import com.ixrevan.sns.internal.features.presentation.verification2.email.isValidEmail
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationStepHostFragment
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneValidationResult
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneVerificationFragment
import com.ixrevan.sns.internal.features.presentation.verification2.status.VerificationResultFragment
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.EnterPhoneFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactVerificationFlowTest {
    /**
     * Properties are set up in declaration order, and server below is built from this rule, so
     * levels must stay declared first.
     */
    @get:Rule val levels = StubLevels()
    /**
     * This server serves the tests that don't load their own level; the locked-email and
     * video-ident flow tests build separate servers from the same rule.
     */
    private val server = levels.server("verification.json")

    /** An activity hosting a screen opened for a result under [key], and the results it got. */
    private fun opener(key: String): Pair<DocumentsHost, MutableList<Bundle>> {
        // The applicant id comes from the key, so opener("esign_otp") hosts applicant-esign_otp
        // and each result test uses a different applicant on the shared server.
        val host = documentsHost(server.url, "applicant-$key")
        val results = mutableListOf<Bundle>()
        // The listener is registered before any screen is navigated to, so no posted result is
        // missed; bundles are appended in arrival order, which the result-mode test checks.
        host.supportFragmentManager.setFragmentResultListener(key, host) { _, bundle -> results += bundle }
        return host to results
    }

    /**
     * Types a wrong code (refused by the server: the level's text for it under the cells, the cells
     * cleared, the screen stays; the text goes as the user types), then the sent one.
     */
    private fun VerificationStepHostFragment.typeCodes(identifier: String) {
        // the code was sent: the resend countdown runs
        val code = awaitCodeSent()
        // The stub keeps the code it sent for each identifier; the !! fails the test if no code
        // was requested for this one.
        val sent = server.verification.codeFor(identifier)!!
        // This picks a code that can't match: 111111 when the sent code is 000000, otherwise
        // 000000.
        code.text(R.id.sns_pin_code).text = if (sent == "000000") "111111" else "000000"
        // Both conditions must hold in the same poll, the error shown and the cells emptied.
        waitUntil { code.text(R.id.sns_otp_error).visibility == View.VISIBLE && code.text(R.id.sns_pin_code).text.isEmpty() }
        assertEquals("This code is not right. Check it and try again", code.text(R.id.sns_otp_error).text.toString())
        // A refused code must leave the code screen in place.
        assertTrue(code.isResumed)
        // A single typed character is enough to hide the error, so the error goes on input, not
        // only on the next submit.
        code.text(R.id.sns_pin_code).text = sent.take(1)
        waitUntil { code.text(R.id.sns_otp_error).visibility != View.VISIBLE }
        // The full sent code verifies, and the host swaps in the result screen.
        code.text(R.id.sns_pin_code).text = sent
        val status = awaitScreen<VerificationResultFragment>()
        assertTrue(status.text(R.id.sns_status_comment).text.endsWith("verified"))
    }

    @Test
    fun emailThenPhoneFromTheStart() {
        // The shared level starts with the email step.
        val run = SdkRun(server.url)
        val emailHost = run.awaitStep() as VerificationStepHostFragment
        val email = emailHost.awaitScreen<EmailFragment>()
        email.waitForText(R.id.sns_title, "Your email")

        // an address that isn't one (the rule): the screen says so and stays
        assertTrue(isValidEmail("ann@example.com") && !isValidEmail("ann@") && !isValidEmail(null))
        // The text has no @, and typeAndContinue also presses continue, which must not advance the
        // screen.
        email.typeAndContinue(R.id.sns_email_input, "ann.example.com")
        val field = email.requireView().findViewById<SNSTextInputLayout>(R.id.sns_email)
        waitUntil { field.error == "This is not a valid email address" }
        // The button stays disabled while the field shows the error.
        assertFalse(email.text(R.id.sns_primary_button).isEnabled)

        // Correcting the text clears the error without another submit.
        email.text(R.id.sns_email_input).text = "ann@example.com"
        waitUntil { field.error == null && email.text(R.id.sns_primary_button).isEnabled }
        email.text(R.id.sns_primary_button).performClick()
        // typeCodes returns once the result screen is shown inside the email host.
        emailHost.typeCodes("ann@example.com")

        // verified: the host moves on by itself to the phone step
        waitUntil { run.screen !== emailHost }
        val phoneHost = run.awaitStep() as VerificationStepHostFragment
        val phone = phoneHost.awaitScreen<PhoneVerificationFragment>()
        phone.waitForText(R.id.sns_title, "Your phone number")
        // With no number typed there is nothing to submit yet.
        assertFalse(phone.text(R.id.sns_primary_button).isEnabled)
        // the country mark opens the country picker: its search narrows the list, the pick is the mark and the calling code
        phone.pickCountry(listOf("Germany", "United States"), "unit")
        // The picked row sets the field's three-letter country code.
        assertEquals("USA", phone.requireView().findViewById<SNSFlaggedInputLayout>(R.id.sns_phone).countryCode)
        // A national number with no prefix, under the US pick.
        phone.text(R.id.sns_phone_id).text = "2015550123"
        // The calling code and the typed digits are joined: +1 and 2015550123 give +12015550123.
        waitUntil { (phone.viewModel.phoneState.phoneNumberState.value as PhoneValidationResult?)?.phoneNumber == "+12015550123" }
        // A number with its own + prefix replaces the text and switches the country, checked just
        // below, and then it is submitted.
        phone.typeAndContinue(R.id.sns_phone_id, "+4915112345678")
        assertEquals("DEU", phone.requireView().findViewById<SNSFlaggedInputLayout>(R.id.sns_phone).countryCode)
        phoneHost.typeCodes("+4915112345678")

        // The SDK may finish instead of swapping screens, so either condition ends the wait.
        waitUntil { run.screen !== phoneHost || run.sdk.isFinishing }
        // No step is left after the phone step.
        assertNull(run.awaitStep())
        // the phone's status (PhoneVerificationStatusLoader) now names the verified number
        assertEquals("+4915112345678", runBlocking { run.sdk.serviceLocator.verificationRepository.value.loadStatus(false).getOrThrow() })
        // The SDK activity ends with RESULT_OK once every step is done.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(run.sdk).resultCode)
    }

    @Test
    fun lockedEmailIsSentAsOnFile() {
        // A separate level in which the email is already on file.
        val locked = levels.server("verification-locked.json")
        val run = SdkRun(locked.url)
        val email = (run.awaitStep() as VerificationStepHostFragment).awaitScreen<EmailFragment>()
        email.waitForText(R.id.sns_title, "Confirm your email")
        assertEquals("ann@example.com", email.text(R.id.sns_email_input).text.toString())
        // The whole layout is disabled, not only its input.
        assertFalse(email.requireView().findViewById<View>(R.id.sns_email).isEnabled)
        assertEquals("To change it, contact support", email.text(R.id.sns_footer).text.toString())
        // The prefilled address enables the button without any typing.
        waitUntil { email.text(R.id.sns_primary_button).isEnabled }
        email.text(R.id.sns_primary_button).performClick()
        // The test ends once the locked level's stub has a code recorded for the address on file.
        waitUntil { locked.verification.codeFor("ann@example.com") != null }
    }

    /** Opens the phone field's country picker (it lists [offered]), searches [query] and picks the one row left. */
    private fun Fragment.pickCountry(offered: List<String>, query: String) {
        val field = requireView().findViewById<SNSFlaggedInputLayout>(R.id.sns_phone)
        // The click handler may still be null right after the view exists, so the test waits until
        // it is set.
        waitUntil { field.onCountryClick != null }
        field.onCountryClick!!()
        // The picker is a child fragment of this screen, tagged CountryPickerDialog; waiting for
        // it to be resumed means its view and list exist.
        waitUntil { childFragmentManager.findFragmentByTag("CountryPickerDialog")?.isResumed == true }
        val root = childFragmentManager.findFragmentByTag("CountryPickerDialog")!!.requireView()
        val list = root.findViewById<RecyclerView>(R.id.sns_list)
        // rows still fading out of a filtered list have no adapter position
        fun rows() = (0 until list.childCount).map(list::getChildAt).filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
        // Before searching, the visible rows must match offered exactly and in order.
        assertEquals(offered, rows().map { it.findViewById<TextView>(android.R.id.text1).text.toString() })
        // Typing into the search field filters the list.
        root.findViewById<SNSTextInputLayout>(R.id.sns_search).editText!!.setText(query)
        // The wait ends when exactly one row with an adapter position remains; for example, "unit"
        // keeps only United States out of Germany and United States.
        awaitUntil { rows().size == 1 }
        // single() fails if more than one row is left.
        rows().single().performClick()
        // Picking a row dismisses the dialog and removes its fragment.
        waitUntil { childFragmentManager.findFragmentByTag("CountryPickerDialog") == null }
    }

    @Test
    fun videoIdentStepTakesThePhoneAndGoesOn() {
        // This level starts with the phone entry screen itself, not a step host.
        val run = SdkRun(levels.server("video-ident.json").url)
        val screen = run.awaitStep() as EnterPhoneFragment
        screen.waitForText(R.id.sns_title, "Your phone for the video call")
        // "germ" narrows Austria and Germany down to Germany.
        screen.pickCountry(listOf("Austria", "Germany"), "germ")
        assertEquals("DEU", screen.requireView().findViewById<SNSFlaggedInputLayout>(R.id.sns_phone).countryCode)
        screen.typeAndContinue(R.id.sns_phone_id, "+4915112345678")
        // Submitting the number ends the steps.
        assertNull(run.awaitStep())
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(run.sdk).resultCode)
    }

    @Test
    fun videoIdentPhoneEntryHandsTheNumberOn() {
        // The screen is hosted for a result, outside any SDK run.
        val (host, results) = opener("video_phone")
        // forResult makes the screen post its results under video_phone, where the opener's
        // listener collects them.
        val screen = EnterPhoneFragment.newInstance().forResult("video_phone") as EnterPhoneFragment
        host.navigateTo(screen, null)
        awaitUntil { screen.text(R.id.sns_title).text == "Your phone for the video call" }
        // The button stays disabled until a number is typed.
        assertFalse(screen.text(R.id.sns_primary_button).isEnabled)
        screen.text(R.id.sns_phone_id).text = "+4915112345678"
        awaitUntil { screen.text(R.id.sns_primary_button).isEnabled }
        screen.text(R.id.sns_primary_button).performClick()
        // The click posts a result bundle; the number itself is then read from the view model.
        awaitUntil { results.isNotEmpty() }
        assertEquals("+4915112345678", screen.viewModel.phoneNumber)
    }

    @Test
    fun resultModeHandsCodeAndResendToTheOpener() {
        // the e-sign screen's way: it sends and checks the code itself, the screen reports what the user did
        val (host, results) = opener("esign_otp")
        // The screen reads its phone, document info and subtitle from the arguments under
        // arg_otp_params.
        val screen = OtpInputFragment().apply {
            arguments = bundleOf("arg_otp_params" to OtpParams("+4915112345678", OtpInfo("Contract", "contract.pdf"), "Type the SMS code", null))
        }.forResult("esign_otp")
        host.navigateTo(screen, "SNSOtpInputFragment")
        awaitUntil { screen.text(R.id.sns_subtitle).text.toString() == "Type the SMS code" }

        // A full six-digit code is reported at once, with no submit click.
        screen.text(R.id.sns_pin_code).text = "123456"
        screen.text(R.id.sns_resend_verification_code).performClick()
        // One result arrives per action: the typed code, then the resend.
        awaitUntil { results.size == 2 }
        // The result codes arrive in the order of the two actions, each under RESULT_CODE_KEY.
        assertEquals(listOf(10, 11), results.map { it.getInt(BaseFragment.RESULT_CODE_KEY) })
        // Only the first bundle carries the typed code.
        assertEquals("123456", results[0].getString("result_key_code"))
        // In result mode the screen requests no code itself, so the stub has none for this number.
        assertNull(server.verification.codeFor("+4915112345678"))
    }
}
