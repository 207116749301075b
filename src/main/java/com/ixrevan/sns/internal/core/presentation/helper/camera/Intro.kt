/*
 * Carries a step's info and an untyped instructions map as pending instructions data.
 */
package com.ixrevan.sns.internal.core.presentation.helper.camera

import com.ixrevan.sns.internal.core.presentation.intro.StepInfo

data class Intro(
    val stepInfo: StepInfo,
    val instuctionsData: Map<*, *>
) : PendingInstructionsData()
