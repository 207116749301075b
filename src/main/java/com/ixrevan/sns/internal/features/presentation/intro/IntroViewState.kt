package com.ixrevan.sns.internal.features.presentation.intro

import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.presentation.intro.IntroSection
import com.ixrevan.sns.internal.core.presentation.intro.StepInfo

/** The intro of the step of [stepInfo]: its [sections]. */
class IntroViewState(val stepInfo: StepInfo, val sections: List<IntroSection>) : ViewState()
