package com.ixrevan.sns.internal.features.presentation.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView
import com.ixrevan.sns.core.presentation.base.ScreenHost
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.awaitClock
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.image
import com.ixrevan.sns.example.pickInFilePicker
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.presentation.consent.ConsentFragment
import com.ixrevan.sns.internal.features.presentation.main.navigation.ServerNavigationRouter.ReinitReason
import com.ixrevan.sns.internal.features.presentation.paymentmethod.upload.PaymentMethodUploadFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.common.CommonPhotoPreviewFragment
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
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
        // a step type the SDK doesn't know
        val unknown = SdkRun(levels.server("unknown.json").url)
        assertNull(unknown.next())
        assertEquals("Verification ended: AbnormalTermination\nUnknown step: Unknown(stepType=hologramScan)", unknown.host.status.text.toString())

        // a known step whose area screen isn't registered
        StepScreens.factories -= EmailVerificationPresenter::class
        val noScreen = SdkRun(levels.server().url)
        assertNull(noScreen.next())
        assertEquals("Verification ended: AbnormalTermination\nNo screen for step EmailVerificationPresenter(EMAIL_VERIFICATION)",
            noScreen.host.status.text.toString())
    }

    @Test
    fun paymentMethodsAndOtherDocumentSetsOpenTheirDocumentScreens() {
        val server = levels.server("payment.json")
        val run = SdkRun(server.url)
        val upload = run.awaitStep() as PaymentMethodUploadFragment
        // two pages from the gallery, each confirmed in its preview
        listOf(800, 900).forEachIndexed { index, size ->
            upload.pickFromGallery()
            run.sdk.pickInFilePicker(image(size, size, "card"))
            awaitUntil { run.sdk.findViewById<SNSRotationZoomableImageView?>(R.id.sns_image_view)?.drawable != null }
            run.sdk.findViewById<View>(R.id.sns_primary_button).performClick()
            awaitUntil { upload.isResumed && upload.viewModel.documentsState.value?.size == index + 1 }
        }
        // the rows (the two pages, then the add slot) have the attachment icon and the bin, shown on the pages' rows;
        // the second row's bin drops the second page
        val list = upload.requireView().findViewById<ViewGroup>(R.id.sns_list)
        val rows = { (0 until list.childCount).map { list.getChildAt(it) as ViewGroup } }
        val bin = { row: ViewGroup -> row.getChildAt(row.childCount - 1) as ImageView }
        awaitUntil { rows().size == 3 && rows().map { bin(it).isShown } == listOf(true, true, false) }
        assertTrue(rows().all { (it.getChildAt(0) as ImageView).drawable != null && bin(it).drawable != null })
        bin(rows()[1]).performClick()
        awaitUntil { upload.viewModel.documentsState.value?.size == 1 }
        upload.requireView().findViewById<View>(R.id.sns_primary_button).performClick()

        // a type outside the SDK's own document sets: the common photo preview
        assertTrue(run.awaitStep() is CommonPhotoPreviewFragment)
        val sent = server.documents(ExampleHostActivity.TOKEN)
        assertEquals(listOf("PAYMENT_METHODS"), sent.map { it["idDocSetType"]!!.jsonPrimitive.content })
        assertEquals(800, ImageIO.read(server.file(ExampleHostActivity.TOKEN, sent.single()["id"]!!.jsonPrimitive.content)!!.inputStream()).width)
    }

    @Test
    fun aLevelChangeTheServerPushesIsShownAfterTheRefresh() {
        standIns()
        val server = levels.server()
        // the live socket comes up late: the state and config calls wait for it, time out, and arm a refresh
        server.holdLiveSocket()
        val run = SdkRun(server.url)
        awaitClock { run.screen?.isResumed == true }
        assertEquals("EMAIL_VERIFICATION", run.next())

        // the server moves the applicant to another level; once the socket is up the data and state are reloaded
        server.changeLevel("welcome.json")
        server.releaseLiveSocket()
        assertTrue(run.awaitStep() is ConsentFragment)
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
