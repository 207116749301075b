/*
 * Carries a step's title, brief text, details and step info as pending instructions data.
 */
package com.ixrevan.sns.internal.core.presentation.helper.camera

import com.ixrevan.sns.internal.core.presentation.intro.StepInfo

data class BriefDetails(
    val title: String,
    val brief: String,
    val details: String,
    val stepInfo: StepInfo,
) : PendingInstructionsData()
