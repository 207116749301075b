/*
 * Tracks a request to get location services enabled. It holds a phase flow, which uses Idle,
 * CheckRequested and AwaitingSettingsReturn here and is observed by LocationServiceFragment, plus
 * a pending deferred that receives the final boolean. complete resolves the current deferred once
 * and resets the phase to Idle. onSettingsResult either resolves or moves the phase back to
 * CheckRequested.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import com.ixrevan.sns.internal.features.domain.utils.Logger;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LocationServiceController {
    /**
     * Null means no caller is waiting; complete and onSettingsResult then do nothing.
     */
    public CompletableDeferred pendingCallback;
    public final Function0<Boolean> enabledCheck;
    public final Logger logger;
    public final MutableStateFlow phaseState;
    public final StateFlow phase;

    public LocationServiceController(Function0<Boolean> function0, Logger logger) {
        this.enabledCheck = function0;
        this.logger = logger;
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(LocationServiceController$Phase.Idle);
        this.phaseState = mutableStateFlow;
        this.phase = FlowKt.asStateFlow(mutableStateFlow);
    }

    public final void complete(boolean z) {
        CompletableDeferred pending = this.pendingCallback;
        if (pending == null) {
            return;
        }
        // Cleared before completing, so a later call, such as a cancel after a button press, finds
        // null and is ignored.
        this.pendingCallback = null;
        ((MutableStateFlow) this.phaseState).setValue(LocationServiceController$Phase.Idle);
        log("resolved: enabled=" + z);
        pending.complete(Boolean.valueOf(z));
    }

    public final void onSettingsResult(boolean z) {
        // Acts only while a caller is waiting and the user was sent to settings, so an ordinary
        // resume changes nothing.
        if (this.pendingCallback != null && ((MutableStateFlow) this.phaseState).getValue() == LocationServiceController$Phase.AwaitingSettingsReturn) {
            log("settings return: enabled=" + z);
            if (z) {
                complete(true);
            } else {
                // Still disabled: ask again.
                ((MutableStateFlow) this.phaseState).setValue(LocationServiceController$Phase.CheckRequested);
            }
        }
    }

    public final void log(String str) {
        Logger.log(this.logger, "LocationServiceController " + str);
    }
}
