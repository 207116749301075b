/*
 * Runs SNSRestrictionsFragment from restricted and unsupported levels, served through StubLevels.
 * start pairs each level's server with an SdkRun aimed at it. The tests check the server's texts
 * and that Reload keeps the screen while the restriction holds. They also check that Reload moves
 * on once the restriction is lifted and that a failing reload shows a dialog. Close on the
 * unsupported level ends the SDK.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import android.widget.ImageView
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.awaitText
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.text
import com.ixrevan.sns.internal.features.presentation.consent.ConsentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RestrictionsScreenTest {
    @get:Rule val levels = StubLevels(completedStatusScreen = true)

    /**
     * A Pair, so each test destructures the server and the run it needs.
     */
    private fun start(level: String) = levels.server(level).let { it to SdkRun(it.url) }

    @Test
    fun restrictedStepShowsServerTextsAndReloadPassesOnceLifted() {
        val (server, run) = start("restricted.json")
        val screen = run.awaitStep() as SNSRestrictionsFragment
        // Waits for the button's text, which shows the screen has the server's content.
        run.awaitText(R.id.sns_primary_button, "Reload")
        assertEquals("VPN detected", run.text(R.id.sns_error_title))
        assertEquals("Turn off your VPN, then reload", run.text(R.id.sns_error_subtitle))
        assertNotNull(run.sdk.findViewById<ImageView>(R.id.sns_error_icon).drawable)

        // still restricted: the screen stays
        run.sdk.findViewById<TextView>(R.id.sns_primary_button).performClick()
        // progress turning false means the reload request has finished, so the check below comes
        // after its outcome.
        awaitUntil { !screen.viewModel.progress.value }
        assertFalse(run.sdk.isFinishing)

        // lifted: the reload passes and the flow goes on to the level's next step
        server.restrictions.lift()
        run.sdk.findViewById<TextView>(R.id.sns_primary_button).performClick()
        // The next step of the level is the consent screen.
        assertTrue(run.awaitStep() is ConsentFragment)
        assertFalse(run.sdk.isFinishing)
    }

    @Test
    fun reloadThatFailsShowsTheErrorAndKeepsTheScreen() {
        val (server, run) = start("restricted.json")
        run.awaitStep() as SNSRestrictionsFragment
        run.awaitText(R.id.sns_primary_button, "Reload")
        // Stopping the server makes the reload request fail.
        server.stop()
        run.sdk.findViewById<TextView>(R.id.sns_primary_button).performClick()
        // The error shows as a dialog, and the activity stays open.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(run.sdk.isFinishing)
    }

    @Test
    fun unsupportedDocumentsCloseEndsTheSdk() {
        val (_, run) = start("unsupported.json")
        run.awaitStep() as SNSRestrictionsFragment
        run.awaitText(R.id.sns_primary_button, "Close")
        assertEquals("Documents can't be taken on this device", run.text(R.id.sns_error_title))

        run.sdk.findViewById<TextView>(R.id.sns_primary_button).performClick()
        // No further step: the SDK ended, and the host reports a success termination.
        assertNull(run.awaitStep())
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }
}
