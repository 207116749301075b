package com.ixrevan.sns.core.presentation.form

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.ScreenHost
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ApplicantDataFormTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** The SDK's activity as far as the form needs it. */
    class Host : AppCompatActivity(), ScreenHost {
        override lateinit var serviceLocator: ServiceContainer
        var finished: FinishReason? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_SNSCore)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.sns_content })
        }
        override fun navigateTo(fragment: Fragment, tag: String?) = Unit; override fun showProgress(show: Boolean) = Unit
        override fun onScreenFinished(fragment: Fragment, reason: FinishReason, result: SNSFinishResult?) { finished = reason }
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private inline fun <reified T : View> ViewGroup.find(): List<T> = all().filterIsInstance<T>()

    @Test
    fun formLoadsBlocksOnRequiredFieldThenSubmitsAndFinishes() {
        val services = ServiceContainer(server.url, "form-applicant")
        val host = Robolectric.buildActivity(Host::class.java).create().also { it.get().serviceLocator = services }.start().resume().visible().get()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.sns_content, FieldFragmentFactory.newInstance("tag", "APPLICANT_DATA")).commitNow()
        val root = host.findViewById<ViewGroup>(R.id.sns_content)
        waitUntil { (root.find<RecyclerView>().single().adapter?.itemCount ?: 0) == 10 }

        // the required first name is empty: the server string's error shows on its row and nothing is sent
        root.find<SNSPrimaryButton>().single().performClick()
        val firstName = root.find<SNSApplicantDataFieldView>().single()
        waitUntil { firstName.inputLayout?.error == "This field is required" }
        assertEquals(null, host.finished)

        firstName.editText!!.setText("Ann")
        root.find<RecyclerView>().single().scrollToPosition(8)
        waitUntil { root.find<SNSApplicantDataRadioGroupView>().isNotEmpty() }
        root.find<SNSApplicantDataRadioGroupView>().single().find<RadioButton>()[1].performClick()
        root.find<SNSPrimaryButton>().single().performClick()
        waitUntil { host.finished != null }

        assertEquals(FinishReason.Completed(true), host.finished)
        val kept = runBlocking { services.applicantRepository.value.getApplicantData("APPLICANT_DATA").values }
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
