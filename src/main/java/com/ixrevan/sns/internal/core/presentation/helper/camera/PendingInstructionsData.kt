package com.ixrevan.sns.internal.core.presentation.helper.camera

/** The camera's state while the step's instructions wait to be shown: its intro, or its title with brief and details. */
sealed class PendingInstructionsData : CameraState()
