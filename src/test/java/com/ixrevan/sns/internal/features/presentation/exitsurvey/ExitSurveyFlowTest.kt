/*
 * Starts the SDK against the exitsurvey.json server, presses Back on the first step and checks the
 * survey that appears instead of the flow closing at once. openSurvey waits until the survey
 * fragment is resumed and its three option rows are present, then returns both. One test ticks two
 * options, sends them, and checks the thanks screen, the reasons the server stored for the host's
 * token, and the flow ending after the main looper is moved two seconds on. The other test ticks
 * an option but skips, which ends the flow without sending anything.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

import android.app.Activity
import android.os.Looper
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.form.FieldFragment
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView
import com.ixrevan.sns.core.widget.snsStepState
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.find
import com.ixrevan.sns.example.waitUntil
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** The user closes the flow on its first step; the level's config enables the exit survey, which asks why. */
@RunWith(RobolectricTestRunner::class)
class ExitSurveyFlowTest {
    private val server = StubServer("exitsurvey.json").start()

    @After
    fun stop() = server.stop()

    /** Closes the flow from the first step (Back where there is no step before) and waits for the survey's options. */
    private fun openSurvey(run: SdkRun): Pair<ExitSurveyFragment, List<SNSApplicantDataBoolFieldView>> {
        assertTrue(run.awaitStep() is FieldFragment)
        run.sdk.onBackPressedDispatcher.onBackPressed()
        lateinit var survey: ExitSurveyFragment
        // Only a resumed survey ends the wait, so a fragment that has merely been added doesn't.
        waitUntil { (run.sdk.supportFragmentManager.findFragmentByTag("sns_exit_survey") as? ExitSurveyFragment)?.takeIf { it.isResumed }?.also { survey = it } != null }
        val root = survey.requireView()
        // The options are awaited separately from the fragment, so the wait goes on until all
        // three rows have been added.
        waitUntil { root.find<SNSApplicantDataBoolFieldView>().size == 3 }
        return survey to root.find<SNSApplicantDataBoolFieldView>()
    }

    @Test
    fun closingTheFlowAsksWhyAndSendsTheChosenReasons() {
        val run = SdkRun(server.url)
        val (survey, options) = openSurvey(run)
        val root = survey.requireView()
        val send = root.findViewById<TextView>(R.id.sns_continue)
        assertEquals(listOf("It takes too long", "I don't have my documents", "Privacy concerns"), options.map { it.find<CheckBox>().single().text.toString() })
        assertFalse(send.isEnabled) // nothing chosen yet

        // The third option is ticked before the first, yet the server receives privacy before
        // too_long, so reasons follow the list order, not the click order.
        options[2].find<CheckBox>().single().performClick()
        options[0].find<CheckBox>().single().performClick()
        waitUntil { send.isEnabled }
        send.performClick()

        // the thanks screen shows, the reasons are on the server; two seconds later the flow ends
        waitUntil { root.findViewById<TextView>(R.id.sns_success_title)?.text?.toString() == "Thank you for your answer" }
        assertEquals(listOf("privacy", "too_long"), server.exitSurvey.reasons[ExampleHostActivity.TOKEN])
        val icon = root.findViewById<ImageView>(R.id.sns_success_icon)
        assertNotNull(icon.drawable)
        assertEquals(SNSStepState.APPROVED, icon.snsStepState) // tinted as a success, not as processing
        // The thanks screen keeps the flow open until the delay has passed.
        assertFalse(run.sdk.isFinishing)
        // Advancing the paused main looper by two seconds runs the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(run.awaitStep())
        // The result is RESULT_OK even though the user chose to close the flow.
        assertEquals(Activity.RESULT_OK, shadowOf(run.sdk).resultCode)
    }

    @Test
    fun skipOnlyEndsTheFlow() {
        val run = SdkRun(server.url)
        val (survey, options) = openSurvey(run)
        options[1].find<CheckBox>().single().performClick()
        survey.requireView().findViewById<TextView>(R.id.sns_skip).performClick()
        assertNull(run.awaitStep())
        // Null rather than an empty list: skipping sends no reasons at all, even with an option
        // ticked.
        assertNull(server.exitSurvey.reasons[ExampleHostActivity.TOKEN])
    }
}
