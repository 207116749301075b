package com.ixrevan.sns.internal.features.presentation.verification2.code

import com.ixrevan.sns.core.presentation.base.ViewAction

/**
 * The typed code was refused: the pin is cleared for the next try and its error stays until the
 * user types again (PinResetCollector, PinTextWatcher).
 */
internal object PinState : ViewAction

/** Hands the code screen's view model events to the fragment ([OtpInputFragment.handleEvent]). */
internal class OtpEventCollector(private val fragment: OtpInputFragment) : suspend (ViewAction) -> Unit {
    override suspend fun invoke(event: ViewAction) = fragment.handleEvent(event)
}
