package com.ixrevan.sns.core.presentation.form

import android.os.Bundle
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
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
    @get:Rule val levels = StubLevels()
    private val server = levels.server()

    @Test
    fun formLoadsBlocksOnRequiredFieldThenSubmitsAndFinishes() {
        // from the start: the email step (another area) stands in, then the router opens the form
        StepScreens.factories[EmailVerificationPresenter::class] = { p, _ -> StandInStep().apply { arguments = Bundle().apply { putString("step", p!!.idDocSetType) } } }
        val run = SdkRun(server.url)
        (run.awaitStep() as StandInStep).finish(FinishReason.Completed())
        val form = run.awaitStep() as FieldFragment
        val root = form.requireView() as ViewGroup
        waitUntil { (root.find<RecyclerView>().single().adapter?.itemCount ?: 0) == 10 }

        // the required first name is empty: the server string's error shows on its row and nothing is sent
        root.find<SNSPrimaryButton>().single().performClick()
        val firstName = root.find<SNSApplicantDataFieldView>().single()
        waitUntil { firstName.inputLayout?.error == "This field is required" }
        assertEquals(form, run.screen)

        firstName.editText!!.setText("Ann")
        root.find<RecyclerView>().single().scrollToPosition(8)
        waitUntil { root.find<SNSApplicantDataRadioGroupView>().isNotEmpty() }
        root.find<SNSApplicantDataRadioGroupView>().single().find<RadioButton>()[1].performClick()
        root.find<SNSPrimaryButton>().single().performClick()
        assertEquals(null, run.awaitStep()) // the level's last step: the SDK ends
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(run.sdk).resultCode)
        val kept = runBlocking { run.sdk.serviceLocator.applicantRepository.value.getApplicantData("APPLICANT_DATA").values }
        assertEquals(listOf("Ann"), kept["firstName"])
        assertEquals(listOf("F"), kept["gender"])
    }

    @Test
    fun serverRefusesMissingRequiredFieldWithItsString() = runBlocking {
        val repository = ServiceContainer(server.url, "other-applicant").applicantRepository.value
        val answer = repository.submitApplicantData("APPLICANT_DATA", mapOf("comment" to listOf("hi")))
        assertEquals(mapOf("firstName" to "sns_data_error_fieldIsRequired"), answer.errors)
        assertEquals(listOf("hi"), repository.getApplicantData("APPLICANT_DATA").values["comment"])
    }
}
