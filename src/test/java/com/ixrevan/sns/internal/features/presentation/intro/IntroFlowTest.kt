/*
 * Checks, under Robolectric, that an intro scene listed in the level's config (intro.json) is
 * resolved as required for its step and is shown only once. The resolve helper builds an
 * InstructionsResolver over a container's dynamic repository and feature set, then asks it about
 * one step. The test asks a fresh container before the run and the SDK's own service locator after
 * it, so the two answers differ only by what the session recorded. In between, the welcome step's
 * screen factory is replaced so that the run opens the resolved intro, whose texts and button are
 * read from the views.
 */
package com.ixrevan.sns.internal.features.presentation.intro

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.R
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.common.VerificationStep
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeStep
import com.ixrevan.sns.internal.features.presentation.main.StepScreens
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsResolver
import com.ixrevan.sns.internal.features.presentation.main.instructions.NoInstructions
import com.ixrevan.sns.internal.features.presentation.main.instructions.RequiredInstructions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntroFlowTest {
    @get:Rule val levels = StubLevels()
    /**
     * Built once per test instance from the rule, so every container and SdkRun in the test talks
     * to the same server.
     */
    private val server = levels.server("intro.json")

    private fun ServiceContainer.resolve(step: VerificationStep) = runBlocking {
        // If getStrings fails, getOrNull gives null and the cast throws, so a config load failure
        // fails the test here rather than producing a wrong answer.
        val strings = dynamicRepository.value.getStrings(true).getOrNull() as StringResources
        InstructionsResolver(SavedStateHandle(), dynamicRepository.value, featureSet.value).resolveInstructions(strings, step, null, null)
    }

    @Test
    fun introRequiredByTheConfigShowsItsSectionsOnceThenTheStepGoesOn() {
        val step = VerificationStep("EMAIL_VERIFICATION", "confirmation", "EMAIL_VERIFICATION")
        // the scene the config lists for the step, with its texts: the intro is required
        val required = ServiceContainer(server.url, "other").resolve(step) as RequiredInstructions
        // a step the config has no scene for: none
        assertEquals(NoInstructions, ServiceContainer(server.url, "other").resolve(VerificationStep("APPLICANT_DATA")))

        // Registered before SdkRun starts, so the run's welcome step opens this IntroFragment; the
        // factory ignores both of its arguments.
        StepScreens.factories[WelcomeStep::class] = { _, _ -> IntroFragment.newInstance(required.instructions.stepInfo) }
        val run = SdkRun(server.url)
        run.awaitStep() as IntroFragment
        val button = run.sdk.findViewById<TextView>(R.id.sns_primary_button)
        awaitUntil { button.text.toString() == "Continue" }
        val texts = run.sdk.findViewById<LinearLayout>(R.id.sns_content).children.map { (it as TextView).text.toString() }.toList()
        assertEquals(listOf("Confirm your email", "We will send you a code", "Have your inbox at hand"), texts)

        button.performClick()
        // The session's own container is the one asked afterwards, not a new one, since the "not
        // required again" answer depends on what this session has shown.
        val services = run.sdk.serviceLocator
        // Null here means the flow has no further step after the intro's button.
        assertNull(run.awaitStep())
        // shown in this session: not required again
        assertEquals(NoInstructions, services.resolve(step))
    }
}
