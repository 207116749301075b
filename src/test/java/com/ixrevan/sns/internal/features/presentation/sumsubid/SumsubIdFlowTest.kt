package com.ixrevan.sns.internal.features.presentation.sumsubid

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.ScreenHost
import com.ixrevan.sns.databinding.SumsubIdFooterBinding
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantData
import com.ixrevan.sns.internal.features.domain.navigation.model.ReusableKyc2faStep
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The reusable-ID step from its fragment, hosted like the SDK's activity hosts it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SumsubIdFlowTest {
    private val server = StubServer("reusable.json").start()

    class Host : FragmentActivity(), ScreenHost {
        override val serviceLocator by lazy { ServiceContainer(url, "applicant-1") }
        val finished = mutableListOf<FinishReason>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_SNSCore)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }

        override fun navigateTo(fragment: Fragment, tag: String?) {}
        override fun onScreenFinished(fragment: Fragment, reason: FinishReason, result: SNSFinishResult?) { finished += reason }
        override fun showProgress(show: Boolean) {}

        companion object { lateinit var url: String }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun signsInPreviewsReusesAcceptsAndMovesOn() {
        Host.url = server.url
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = SumsubIdFragment.newInstance()
        val root = host.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
        host.supportFragmentManager.beginTransaction().add(root.id, fragment).commitNow()
        val footer = fragment.viewBinding as SumsubIdFooterBinding
        fun title() = waitFor { footer.content.findViewById<TextView?>(R.id.sns_title)?.text?.toString() }
        fun field(text: String) = footer.content.findViewById<TextView>(R.id.sns_input).setText(text)

        assertEquals("Sign in to your reusable ID", title())
        field("anna@example.com")
        footer.primaryButton.performClick()
        waitFor { title().takeIf { it == "Enter the code" } }

        // a wrong code is refused on the code screen, the code sent is taken
        field("000000")
        footer.primaryButton.performClick()
        assertEquals("Wrong code", waitFor { footer.content.findViewById<TextInputLayout>(R.id.sns_input_layout).error })
        field(server.lastCode!!)
        footer.primaryButton.performClick()
        waitFor { title().takeIf { it == "Your ID holds" } }
        val rows = footer.content.findViewById<RecyclerView>(R.id.sns_list)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        assertEquals(listOf("Identity document", "Selfie"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        // the profile's web page opens with the session cookie; Back returns to the preview
        footer.toolbar.getChildAt(1).performClick()
        val web = waitFor { footer.content.getChildAt(0).findViewById<WebView?>(R.id.sns_web_view) }
        val page = shadowOf(web).lastLoadedUrl
        val cookie = CookieManager.getInstance().getCookie(page)
        val html = OkHttpClient().newCall(Request.Builder().url(page).header("Cookie", cookie).build()).execute()
        assertTrue(html.body!!.string().contains("anna@example.com"))
        host.onBackPressedDispatcher.onBackPressed()
        waitFor { title().takeIf { it == "Your ID holds" } }

        footer.primaryButton.performClick()
        waitFor { title().takeIf { it == "Share your ID" } }
        assertFalse(footer.primaryButton.isEnabled)
        footer.content.findViewById<CheckBox>(R.id.sns_consent_checkbox).performClick()
        waitFor { footer.primaryButton.isEnabled.takeIf { it } }
        footer.primaryButton.performClick()
        assertEquals(FinishReason.Completed(true), waitFor { host.finished.firstOrNull() })

        // the host moves the level on from the reusable-ID step
        val navigation = host.serviceLocator.navigationRepository.value
        runBlocking {
            val state = navigation.fetchState(true).getOrThrow()
            assertEquals(ReusableKyc2faStep, state.step.stepType)
            assertEquals(ApplicantData("APPLICANT_DATA"), navigation.goNext(state.version!!).getOrThrow().step.stepType)
        }
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out")
    }
}
