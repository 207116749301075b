package com.ixrevan.sns.internal.features.presentation.main

import android.os.Parcelable

/** What a step resumes with once its instructions (intro) were shown: InstructionsResolver.executeAfterInstructionsAction. */
interface InstructionsOutcome

/** The instructions of [requestKey] ended ([success] or not); [payload] is what the step was about to open. */
data class InstructionsOutcomeData(val success: Boolean, val payload: Parcelable, val requestKey: String) : InstructionsOutcome
