package com.ixrevan.sns.internal.features.presentation.main

import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.domain.navigation.model.ServerNavigationState
import kotlin.reflect.KClass

/** Builds a step's screen from its presenter (document sets; null for the other steps) and the server state. */
internal typealias StepScreenFactory = (presenter: DocumentPresenter?, state: ServerNavigationState) -> Fragment

/**
 * The screen the router opens for each step: by presenter class for document sets
 * (EmailVerificationPresenter::class...), by step type class for the others
 * (RestrictedAccessStep::class, WelcomeStep::class...). Each area adds its screen here once its
 * fragment compiles; a step with no entry ends the flow with an error.
 */
internal object StepScreens {
    val factories: MutableMap<KClass<*>, StepScreenFactory> = mutableMapOf()

    fun screenFor(presenter: DocumentPresenter?, state: ServerNavigationState): Fragment? =
        factories[presenter?.let { it::class } ?: state.step.stepType::class]?.invoke(presenter, state)
}
