package com.ixrevan.sns.internal.features.presentation.restrictions

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.presentation.base.ScreenHost
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.common.RestrictionMessages
import com.ixrevan.sns.internal.features.data.model.common.remote.response.UnsupportedMobileDocumentsRestriction
import com.ixrevan.sns.internal.features.domain.navigation.model.RestrictedAccessStep
import com.ixrevan.sns.internal.features.presentation.main.MainFlow
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RestrictionsScreenTest {
    private val server = StubServer("restricted.json").start()

    @After
    fun stop() = server.stop()

    private fun TestScreenHost.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun restrictedStepShowsServerTextsAndReloadPassesOnceLifted() {
        val host = TestScreenHost.start(server, "applicant-r")
        val state = runBlocking { host.serviceLocator.navigationRepository.value.fetchState(true).getOrThrow() }
        assertEquals(RestrictedAccessStep, state.step.stepType)

        host.navigateTo(SNSRestrictionsFragment.newInstance(state.step.data.restriction), null)
        host.await { host.text(R.id.sns_error_title).isNotEmpty() }
        assertEquals("VPN detected", host.text(R.id.sns_error_title))
        assertEquals("Turn off your VPN, then reload", host.text(R.id.sns_error_subtitle))
        assertEquals("Reload", host.text(R.id.sns_primary_button))

        // still restricted: the screen stays
        host.findViewById<TextView>(R.id.sns_primary_button).performClick()
        host.await { !host.viewModelOf().progress.value }
        assertEquals(false, host.flowFinished)

        server.restrictions.lift()
        host.findViewById<TextView>(R.id.sns_primary_button).performClick()
        host.await { host.flowFinished && host.finished.isNotEmpty() }
        assertEquals(listOf<FinishReason>(FinishReason.Close(false)), host.finished)
    }

    @Test
    fun unsupportedDocumentsCloseEndsTheSdk() {
        val host = TestScreenHost.start(server, "applicant-u")
        val restriction = UnsupportedMobileDocumentsRestriction("docs", RestrictionMessages("t", "s", "Close", mapOf("t" to "Not on mobile")))
        host.navigateTo(SNSRestrictionsFragment.newInstance(restriction), null)
        host.await { host.text(R.id.sns_primary_button) == "Close" }
        assertEquals("Not on mobile", host.text(R.id.sns_error_title))

        host.findViewById<TextView>(R.id.sns_primary_button).performClick()
        host.await { host.finished.isNotEmpty() }
        assertEquals(FinishReason.Complete(SNSCompletionResult.SuccessTermination), host.finished.single())
    }

    private fun TestScreenHost.viewModelOf() =
        (supportFragmentManager.fragments.single() as SNSRestrictionsFragment).viewModel
}
