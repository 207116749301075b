package com.ixrevan.sns.internal.features.presentation.restrictions

import android.os.Looper
import com.ixrevan.sns.internal.features.domain.navigation.model.AgreementStep
import com.ixrevan.sns.internal.features.domain.navigation.model.RestrictedAccessStep
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationCompletedStep
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationInProgressStep
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeStep
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeWithAgreementStep
import com.ixrevan.sns.internal.features.presentation.consent.ConsentFragment
import com.ixrevan.sns.internal.features.presentation.main.StepScreens
import com.ixrevan.sns.internal.features.presentation.status.StatusFragment
import org.robolectric.Shadows.shadowOf

/** The router's entries for the restriction, welcome/agreement and status steps. */
fun registerStepScreens() {
    StepScreens.factories[RestrictedAccessStep::class] = { _, state -> SNSRestrictionsFragment.newInstance(state.step.data.restriction) }
    StepScreens.factories[WelcomeStep::class] = { _, _ -> ConsentFragment.newInstance("welcome") }
    StepScreens.factories[AgreementStep::class] = { _, _ -> ConsentFragment.newInstance("agreement") }
    StepScreens.factories[WelcomeWithAgreementStep::class] = { _, _ -> ConsentFragment.newInstance("welcomeWithAgreement") }
    StepScreens.factories[VerificationInProgressStep::class] = { _, _ -> StatusFragment.newInstance("verificationInProgress") }
    StepScreens.factories[VerificationCompletedStep::class] = { _, _ -> StatusFragment.newInstance("verificationCompleted") }
}

/** Runs the main looper until [done], for up to 10 s (the screens load over the network). */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
