package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.core.presentation.base.ViewIntent

/** The restriction screen's button actions. */
sealed interface RestrictionsIntent : ViewIntent

/** Asks the server again whether the applicant is still restricted. */
object ReloadAction : RestrictionsIntent

/** Ends the SDK. */
object CloseAction : RestrictionsIntent
