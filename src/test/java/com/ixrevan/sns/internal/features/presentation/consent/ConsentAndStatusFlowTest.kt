/*
 * Starts the SDK against a server loaded with welcome.json and walks three steps in order: a
 * welcome consent screen, an agreement consent screen and a status screen, each reached by
 * clicking the previous one's primary button. The server starts when the test instance is created
 * and is stopped after each test. The SdkRun extensions look views up in the SDK activity and wait
 * for the primary button's text, which is how the test knows a step has finished loading.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.awaitText
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.internal.features.presentation.status.StatusFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The level's welcome, agreement and in-progress steps, each opened by the router for its step type. */
@RunWith(RobolectricTestRunner::class)
class ConsentAndStatusFlowTest {
    private val server = StubServer("welcome.json").start()

    @After
    fun stop() {
        server.stop()
    }

    private fun SdkRun.view(id: Int): TextView = sdk.findViewById(id)

    private fun SdkRun.awaitButton(text: String) = awaitText(R.id.sns_primary_button, text)

    @Test
    fun welcomeAgreementAndStatusStepsActOnTheirButtonsAndLinks() {
        val run = SdkRun(server.url)
        // The cast fails the test if the router opened anything other than a ConsentFragment for
        // this step.
        run.awaitStep() as ConsentFragment
        run.awaitButton("Start")
        assertEquals("Welcome", run.view(R.id.sns_title).text.toString())
        assertEquals("Let's verify your identity", run.view(R.id.sns_subtitle).text.toString())
        run.view(R.id.sns_primary_button).performClick()

        run.awaitStep() as ConsentFragment
        run.awaitButton("Agree and continue")
        // The subtitle must be a Spanned, because the agreement links are its ClickableSpans,
        // taken in text order.
        val text = run.view(R.id.sns_subtitle).text as Spanned
        assertEquals("Please read:\n- I accept the Terms\n\n- I accept the Terms", text.toString().trim())
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // the first agreement's content is shown in place, the second's page opens in the browser
        links[0].onClick(run.view(R.id.sns_subtitle))
        // Polls until a dialog exists instead of reading it straight after the click.
        awaitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The terms of the service", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().trim())
        links[1].onClick(run.view(R.id.sns_subtitle))
        awaitUntil { shadowOf(run.sdk).peekNextStartedActivity() != null }
        val opened = shadowOf(run.sdk).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/privacy", opened.action to opened.dataString)
        dialog.dismiss()
        run.view(R.id.sns_primary_button).performClick()

        run.awaitStep() as StatusFragment
        run.awaitButton("Close")
        assertEquals("We are checking your data", run.view(R.id.sns_status_comment).text.toString())
        assertNotNull(run.sdk.findViewById<ImageView>(R.id.sns_status_icon).drawable)
        // the toolbar's X closes as the button does
        assertTrue(run.view(R.id.sns_primary_button).hasOnClickListeners())
        // The toolbar's first child is treated as the close control. Clicking it must leave no
        // step shown and put SuccessTermination into the host's status text.
        run.sdk.findViewById<SNSToolbarView>(R.id.sns_toolbar).getChildAt(0).performClick()
        // A null step means no step fragment is shown any more, so the flow has ended.
        assertNull(run.awaitStep())
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }
}
