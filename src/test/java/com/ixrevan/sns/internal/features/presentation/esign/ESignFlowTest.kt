/*
 * Drives the e-sign step from the SDK's start, using servers from StubLevels: esign.json for
 * signing and esign-data.json for the data check. The first test goes through the agreement, the
 * documents screen with its PDF link and checkbox, a wrong code that raises an error sheet, and
 * the sent code. It then asks the server for the signing status through the SDK's own use case.
 * The second test checks that a required empty field is flagged before the documents appear. The
 * helpers read only shown texts, find the code screen by its fragment tag, and type into its pin
 * field; every wait polls with waitUntil.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.all
import com.ixrevan.sns.example.find
import com.ixrevan.sns.example.waitUntil
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse.Status
import com.ixrevan.sns.internal.features.domain.esign.FetchESignStatusUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The e-sign step from the SDK's start: agreement, documents (PDF), OTP refused once then confirmed. */
@RunWith(RobolectricTestRunner::class)
class ESignFlowTest {
    @get:Rule val levels = StubLevels()

    /**
     * Only shown TextViews count, so text on hidden parts of the step can't satisfy a check.
     */
    private fun View.texts() = find<TextView>().filter { it.isShown }.map { it.text.toString() }

    private val SdkRun.otp get() = sdk.supportFragmentManager.findFragmentByTag("SNSOtpInputFragment")

    /**
     * A missing fragment and one that isn't resumed both read as not shown, which is what the
     * error-sheet check relies on.
     */
    private fun SdkRun.otpShown() = otp?.isResumed == true

    /** Types [code] in the code screen. */
    private fun SdkRun.enterCode(code: String) {
        // The whole code is set in one go, and the test then only waits for the outcome without
        // pressing a button.
        otp!!.requireView().findViewById<TextView>(R.id.sns_pin_code).text = code
    }

    @Test
    fun acceptOpenDocumentThenConfirmWithTheSentCode() {
        val server = levels.server("esign.json")
        val run = SdkRun(server.url)
        val root = (run.awaitStep() as ESignFragment).requireView()
        val button = root.findViewById<Button>(R.id.sns_button)

        // the agreement: continue once it has been seen to its end; that sends the code
        waitUntil { "I agree to sign the documents electronically" in root.texts() && button.isEnabled }
        assertTrue("Sign electronically" in root.texts())
        button.performClick()

        // the documents: the title opens the PDF, continue waits for every agreement
        lateinit var document: SNSApplicantDataMutilselectFieldView
        // Waits until there is exactly one multiselect field and keeps it; zero fields or several
        // keep the wait going.
        waitUntil { root.find<SNSApplicantDataMutilselectFieldView>().singleOrNull()?.also { document = it } != null }
        // The server records the code it sent when the agreement was accepted, and the !! fails
        // the test if none was sent.
        val code = server.lastCode!!
        assertFalse(button.isEnabled)
        val title = document.find<TextView>().first { it.text.toString() == "contract" }
        (title.text as Spanned).getSpans(0, title.text.length, ClickableSpan::class.java).single().onClick(title)
        lateinit var opened: Intent
        // Pulls started activities one by one until a VIEW intent turns up; any others taken on
        // the way are dropped.
        waitUntil { generateSequence { shadowOf(run.sdk).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { opened = it } != null }
        // The intent's URI must point at a local file whose text starts with the PDF header and
        // contains contract.pdf.
        assertTrue(File(opened.data!!.path!!).readText().run { startsWith("%PDF-") && "contract.pdf" in this })

        document.find<CheckBox>().single { it.text.toString() == "I have read the contract" }.performClick()
        waitUntil { button.isEnabled }
        button.performClick()

        // a wrong code: the error sheet; dismissing it goes back to the code entry
        waitUntil { run.otpShown() }
        // Picks any code except the sent one: 111111 only when the sent code is 000000, otherwise
        // 000000, so this entry is always wrong.
        run.enterCode(if (code == "000000") "111111" else "000000")
        val sheet = root.findViewById<View>(R.id.sns_esign_bottom_sheet)
        waitUntil { sheet.isShown && "Something went wrong" in sheet.texts() }
        assertFalse(run.otpShown())
        sheet.findViewById<Button>(R.id.sns_button).performClick()
        waitUntil { run.otpShown() && !sheet.isShown }

        // the sent code: the step is done and the level ends
        run.enterCode(code)
        assertNull(run.awaitStep())
        // Builds a repository with the same token the host activity uses and reads the signing
        // status straight from the server.
        val status = runBlocking { FetchESignStatusUseCase().fetchStatus(ServiceContainer(server.url, ExampleHostActivity.TOKEN).applicantRepository.value).getOrThrow() }
        assertEquals(Status.Completed, status.status)
    }

    @Test
    fun providedDataIsCheckedBeforeTheDocuments() {
        val run = SdkRun(levels.server("esign-data.json").url)
        val root = (run.awaitStep() as ESignFragment).requireView()
        val button = root.findViewById<Button>(R.id.sns_button)
        lateinit var fields: List<SNSApplicantDataFieldView>
        // Waits for exactly two fields and an enabled button before checking the form.
        waitUntil { root.find<SNSApplicantDataFieldView>().takeIf { it.size == 2 }?.also { fields = it } != null && button.isEnabled }
        // The first name arrives filled in and the last name arrives empty.
        assertEquals(listOf("Ann", ""), fields.map { it.editText!!.text.toString() })
        assertTrue(root.texts().toString(), "Check your data" in root.texts())
        assertEquals(listOf("First name", "Last name"), fields.map { it.label.toString() })

        // the empty last name is required; filled in, continue goes on to the documents
        button.performClick()
        // The first click must not move on. The empty required field shows its error instead.
        waitUntil { fields[1].inputLayout?.error == "This field is required" }
        fields[1].editText!!.setText("Smith")
        button.performClick()
        waitUntil { "Documents to sign" in root.texts() && root.all().any { it is SNSApplicantDataMutilselectFieldView } }
    }
}
