package com.ixrevan.sns.internal.features.presentation.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixrevan.sns.core.presentation.base.ScreenHost
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.presentation.main.navigation.ServerNavigationRouter.ReinitReason
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A step screen standing in for an area's screen: shows its step, and finishes as told. */
class StandInStep : Fragment() {
    val step: String get() = requireArguments().getString("step")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { text = step }

    fun finish(reason: FinishReason) = (requireActivity() as ScreenHost).onScreenFinished(this, reason, null)
}

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @get:Rule val levels = StubLevels()

    private fun standIns() = listOf(EmailVerificationPresenter::class, ApplicantDataPresenter::class).forEach {
        StepScreens.factories[it] = { presenter, _ -> StandInStep().apply { arguments = Bundle().apply { putString("step", presenter!!.idDocSetType) } } }
    }

    private fun SdkRun.next() = (awaitStep() as StandInStep?)?.step

    private fun SdkRun.finishStep(reason: FinishReason) = (screen as StandInStep).finish(reason)

    @Test
    fun walksTheTwoStepLevelToTheFinish() {
        standIns()
        val run = SdkRun(levels.server().url)
        assertEquals("EMAIL_VERIFICATION", run.next())
        run.finishStep(FinishReason.Completed())
        assertEquals("APPLICANT_DATA", run.next())
        // back, and the re-init after a passed restriction, go to the server too, with the state's version
        run.finishStep(FinishReason.Back)
        assertEquals("EMAIL_VERIFICATION", run.next())
        run.sdk.reinit(ReinitReason.RestrictionPassed)
        assertEquals("APPLICANT_DATA", run.next())
        run.finishStep(FinishReason.Completed())

        assertNull(run.next())
        assertEquals(Activity.RESULT_OK, shadowOf(run.sdk).resultCode)
        assertEquals("Verification ended: SuccessTermination", run.host.status.text.toString())
    }

    @Test
    fun stepsTheRouterCannotShowEndInTheErrorPath() {
        // a document set type no presenter knows
        val unknown = SdkRun(levels.server("unknown.json").url)
        assertNull(unknown.next())
        assertEquals("Verification ended: AbnormalTermination\nUnknown step: Unknown(type=HOLOGRAM_SCAN)", unknown.host.status.text.toString())

        // a known step whose area screen isn't registered
        StepScreens.factories -= EmailVerificationPresenter::class
        val noScreen = SdkRun(levels.server().url)
        assertNull(noScreen.next())
        assertEquals("Verification ended: AbnormalTermination\nNo screen for step EmailVerificationPresenter(EMAIL_VERIFICATION)",
            noScreen.host.status.text.toString())
    }

    @Test
    fun aStaleVersionEndsInTheErrorPath() {
        standIns()
        val server = levels.server()
        val run = SdkRun(server.url)
        assertEquals("EMAIL_VERIFICATION", run.next())
        // the applicant moved on elsewhere: the SDK's state version is stale, the server answers 409
        runBlocking { ServiceContainer(server.url, ExampleHostActivity.TOKEN).navigationRepository.value.goNext("1").getOrThrow() }
        run.finishStep(FinishReason.Completed())

        assertNull(run.next())
        assertTrue(run.host.status.text.toString(), run.host.status.text.contains("AbnormalTermination\nHTTP 409"))
    }
}
