/*
 * Drives the applicant-data and questionnaire forms end to end under Robolectric, through SdkRun,
 * which starts the example host and then the SDK's activity against a stub server. The first test
 * swaps the email step's screen for a StandInStep and finishes it to reach the form. It then
 * checks that an empty required field blocks submission, fills the form, submits until the SDK
 * ends and reads back what the repository kept. The second test opens each picker dialog of a
 * questionnaire, narrows it by search and picks, then checks that the submitted values are codes,
 * not the shown names. The third test calls the repository directly to see the server's raw error
 * key. StepScreens.factories is global state; StubLevels puts it back after each test, so the
 * override in the first test stays within that test.
 */
package com.ixrevan.sns.core.presentation.form

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.find
import com.ixrevan.sns.example.waitUntil
import com.ixrevan.sns.internal.features.presentation.main.EmailVerificationPresenter
import com.ixrevan.sns.internal.features.presentation.main.StandInStep
import com.ixrevan.sns.internal.features.presentation.main.StepScreens

@RunWith(RobolectricTestRunner::class)
class ApplicantDataFormTest {
    /**
     * As a JUnit rule, StubLevels stops every server it started after each test and restores the
     * router's entries; by default it also removes the completed-status screen, so a level's last
     * step ends the SDK.
     */
    @get:Rule val levels = StubLevels()
    /**
     * One server on the default level, used by the first and third tests; the second test starts
     * its own through levels so that it is stopped too.
     */
    private val server = levels.server()

    @Test
    fun formLoadsBlocksOnRequiredFieldThenSubmitsAndFinishes() {
        // from the start: the email step (another area) stands in, then the router opens the form
        StepScreens.factories[EmailVerificationPresenter::class] = { p, _ -> StandInStep().apply { arguments = Bundle().apply { putString("step", p!!.idDocSetType) } } }
        val run = SdkRun(server.url)
        (run.awaitStep() as StandInStep).finish(FinishReason.Completed())
        val form = run.awaitStep() as FieldFragment
        val root = form.requireView() as ViewGroup
        // The rows load over the network, so this waits until the adapter reports all 10 before
        // anything is clicked.
        waitUntil { (root.find<RecyclerView>().single().adapter?.itemCount ?: 0) == 10 }

        // the required first name is empty: the server string's error shows on its row and nothing is sent
        root.find<SNSPrimaryButton>().single().performClick()
        val firstName = root.find<SNSApplicantDataFieldView>().single()
        // waitUntil moves the looper clock 20 ms a turn, so validation that runs after the click
        // has time to set the row's error.
        waitUntil { firstName.inputLayout?.error == "This field is required" }
        // The form still being the current screen shows the failed validation sent no step
        // forward.
        assertEquals(form, run.screen)

        firstName.editText!!.setText("Ann")
        // RecyclerView creates views only for rows on screen; scrolling to position 8 makes the
        // radio group's row exist so find can reach it.
        root.find<RecyclerView>().single().scrollToPosition(8)
        waitUntil { root.find<SNSApplicantDataRadioGroupView>().isNotEmpty() }
        // Option index 1 is the one whose stored value the final check expects to be "F".
        root.find<SNSApplicantDataRadioGroupView>().single().find<RadioButton>()[1].performClick()
        root.find<SNSPrimaryButton>().single().performClick()
        // A null step means the SDK's activity finished and SdkRun handed its result to the host.
        assertEquals(null, run.awaitStep()) // the level's last step: the SDK ends
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(run.sdk).resultCode)
        // Values are kept per field name as lists, hence the single-element lists below.
        val kept = runBlocking { run.sdk.serviceLocator.applicantRepository.value.getApplicantData("APPLICANT_DATA").values }
        assertEquals(listOf("Ann"), kept["firstName"])
        assertEquals(listOf("F"), kept["gender"])
    }

    @Test
    fun questionnaireRowsPickFromSearchablePickersAndSendThePicks() {
        // A separate server on the questionnaire level, registered with levels so it is stopped
        // after the test.
        val run = SdkRun(levels.server("questionnaire.json").url)
        val form = run.awaitStep() as SNSQuestionnaireFragment
        val root = form.requireView() as ViewGroup
        waitUntil { (root.find<RecyclerView>().single().adapter?.itemCount ?: 0) == 3 }
        // Clicking a row's edit text opens its picker as a child fragment of the form; waiting
        // until the picker is resumed makes requireView safe to call.
        fun open(row: SNSApplicantDataBaseFieldView, tag: String): View {
            row.editText!!.performClick()
            waitUntil { form.childFragmentManager.findFragmentByTag(tag)?.isResumed == true }
            return form.childFragmentManager.findFragmentByTag(tag)!!.requireView()
        }
        // These are the list's laid-out child views, not adapter items, so the counts reflect what
        // the picker currently shows.
        fun View.rows() = findViewById<RecyclerView>(R.id.sns_list).let { list -> (0 until list.childCount).map(list::getChildAt) }
        fun View.search(text: String, rows: Int) {
            findViewById<SNSTextInputLayout>(R.id.sns_search).editText!!.setText(text)
            waitUntil { rows().size == rows }
        }

        // the select row: the simple picker's search narrows its list, the pick shows in the row
        val income = root.find<SNSApplicantDataSelectionFieldView>().single()
        // Three options unfiltered, one left after "sav"; the row shows "Savings" while the
        // submitted value is "savings".
        open(income, "SimplePickerDialog").apply { assertEquals(3, rows().size); search("sav", 1) }.rows().single().performClick()
        waitUntil { income.editText!!.text.toString() == "Savings" }

        // the country row: the country picker, one pick
        val residence = root.find<SNSApplicantDataSelectionCountryFieldView>().single()
        open(residence, "CountryPickerDialog").apply { search("fra", 1) }.rows().single().performClick()
        waitUntil { residence.editText!!.text.toString() == "France" }

        // the countries row: checks counted under the list, the toolbar's option confirms them
        val markets = root.find<SNSApplicantDataMultipleCountrySelectionFieldView>().single()
        val picker = open(markets, "CountryPickerDialog")
        picker.search("united", 2)
        // The looper runs after each click, so each check is handled before the next row is
        // clicked.
        picker.rows().forEach { it.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        // The picker's counter under the list reflects both checks before they are confirmed.
        waitUntil { picker.findViewById<TextView>(R.id.sns_hidden).text.toString() == "Selected: 2" }
        // The toolbar's last image button is the confirming option; the row text stays unchanged
        // until it is pressed.
        picker.findViewById<SNSToolbarView>(R.id.sns_toolbar).find<ImageButton>().last().performClick()
        // Picks are shown as names joined by ", ", while the submission holds the codes GBR and
        // USA.
        waitUntil { markets.editText!!.text.toString() == "United Kingdom, United States" }

        root.find<SNSPrimaryButton>().single().performClick()
        assertEquals(null, run.awaitStep())
        val kept = runBlocking { run.sdk.serviceLocator.applicantRepository.value.getApplicantData("QUESTIONNAIRE").values }
        // The whole kept map is compared, so the questionnaire sent exactly these three fields and
        // nothing else.
        assertEquals(mapOf("income" to listOf("savings"), "residence" to listOf("FRA"), "markets" to listOf("GBR", "USA")), kept)
    }

    @Test
    fun serverRefusesMissingRequiredFieldWithItsString() = runBlocking {
        // A different applicant token keeps this test's data apart from the UI tests' applicant.
        val repository = ServiceContainer(server.url, "other-applicant").applicantRepository.value
        // The submission leaves out the required firstName.
        val answer = repository.submitApplicantData("APPLICANT_DATA", mapOf("comment" to listOf("hi")))
        // Errors map field names to the server's string key, unresolved, which the form shows as
        // the required-field text.
        assertEquals(mapOf("firstName" to "sns_data_error_fieldIsRequired"), answer.errors)
        // Even with the error, the comment that was sent is stored and comes back from
        // getApplicantData.
        assertEquals(listOf("hi"), repository.getApplicantData("APPLICANT_DATA").values["comment"])
    }
}
