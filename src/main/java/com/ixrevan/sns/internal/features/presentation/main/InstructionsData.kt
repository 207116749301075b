package com.ixrevan.sns.internal.features.presentation.main

import android.os.Bundle
import com.ixrevan.sns.internal.core.presentation.intro.StepInfo

/** The instructions (intro) to show before the step of [stepInfo]; [extras] go to the intro screen. */
data class InstructionsData(val stepInfo: StepInfo, val isOptional: Boolean, val extras: Bundle?)
