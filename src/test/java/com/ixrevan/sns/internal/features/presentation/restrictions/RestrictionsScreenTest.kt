package com.ixrevan.sns.internal.features.presentation.restrictions

import android.app.Activity
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.example.SdkRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RestrictionsScreenTest {
    private val servers = mutableListOf<StubServer>()

    @After
    fun stop() {
        servers.forEach { it.stop() }
    }

    private fun start(level: String): Pair<StubServer, SdkRun> {
        val server = StubServer(level).start().also { servers += it }
        return server to SdkRun(server.url)
    }

    private fun SdkRun.text(id: Int) = sdk.findViewById<TextView>(id).text.toString()

    @Test
    fun restrictedStepShowsServerTextsAndReloadPassesOnceLifted() {
        val (server, run) = start("restricted.json")
        val screen = run.awaitStep() as SNSRestrictionsFragment
        awaitUntil { run.text(R.id.sns_primary_button) == "Reload" }
        assertEquals("VPN detected", run.text(R.id.sns_error_title))
        assertEquals("Turn off your VPN, then reload", run.text(R.id.sns_error_subtitle))

        // still restricted: the screen stays
        run.sdk.findViewById<TextView>(R.id.sns_primary_button).performClick()
        awaitUntil { !screen.viewModel.progress.value }
        assertFalse(run.sdk.isFinishing)

        // lifted: the reload passes and the flow ends
        server.restrictions.lift()
        run.sdk.findViewById<TextView>(R.id.sns_primary_button).performClick()
        assertNull(run.awaitStep())
        assertEquals(Activity.RESULT_OK, shadowOf(run.sdk).resultCode)
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }

    @Test
    fun reloadThatFailsShowsTheErrorAndKeepsTheScreen() {
        val (server, run) = start("restricted.json")
        run.awaitStep() as SNSRestrictionsFragment
        awaitUntil { run.text(R.id.sns_primary_button) == "Reload" }
        server.stop()
        run.sdk.findViewById<TextView>(R.id.sns_primary_button).performClick()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(run.sdk.isFinishing)
    }

    @Test
    fun unsupportedDocumentsCloseEndsTheSdk() {
        val (_, run) = start("unsupported.json")
        run.awaitStep() as SNSRestrictionsFragment
        awaitUntil { run.text(R.id.sns_primary_button) == "Close" }
        assertEquals("Documents can't be taken on this device", run.text(R.id.sns_error_title))

        run.sdk.findViewById<TextView>(R.id.sns_primary_button).performClick()
        assertNull(run.awaitStep())
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }
}
