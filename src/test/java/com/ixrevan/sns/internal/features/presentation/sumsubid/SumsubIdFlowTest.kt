package com.ixrevan.sns.internal.features.presentation.sumsubid

import android.os.Bundle
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.R
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.internal.features.presentation.main.ApplicantDataPresenter
import com.ixrevan.sns.internal.features.presentation.main.StandInStep
import com.ixrevan.sns.internal.features.presentation.main.StepScreens
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A level with the reusable-ID sign-in step, its agreement step, the two document steps the reused
 * profile fills, and a step of another area, run from the SDK's start against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class SumsubIdFlowTest {
    @get:Rule val levels = StubLevels(completedStatusScreen = true)
    private val server = levels.server("reusable.json")

    @Test
    fun signsInPreviewsReusesAcceptsAndMovesOn() {
        // the level's next step (another area's) stands in
        StepScreens.factories[ApplicantDataPresenter::class] =
            { presenter, _ -> StandInStep().apply { arguments = Bundle().apply { putString("step", presenter!!.idDocSetType) } } }
        val run = SdkRun(server.url)
        var footer = (run.awaitStep() as SumsubIdFragment).viewBinding!!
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
        run.sdk.onBackPressedDispatcher.onBackPressed()
        waitFor { title().takeIf { it == "Your ID holds" } }

        // reused: the sign-in step is done, the server's applicant holds the profile's documents
        footer.primaryButton.performClick()
        footer = (run.awaitStep() as SumsubIdFragment).viewBinding!!
        assertEquals(listOf("IDENTITY", "SELFIE"), server.documents(ExampleHostActivity.TOKEN).map { it["idDocSetType"]!!.jsonPrimitive.content })
        // the agreement step starts at the agreement
        waitFor { title().takeIf { it == "Share your ID" } }
        assertFalse(footer.primaryButton.isEnabled)
        footer.content.findViewById<CheckBox>(R.id.sns_consent_checkbox).performClick()
        waitFor { footer.primaryButton.isEnabled.takeIf { it } }
        footer.primaryButton.performClick()

        // accepted: the SDK moves on past the steps the reused documents filled
        assertEquals("APPLICANT_DATA", (run.awaitStep() as StandInStep).step)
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
