/*
 * Keeps whether the exit confirmation is showing in a SavedStateHandle under one key, so the flag
 * survives process recreation. It exposes that flag as a StateFlow derived from the handle's own
 * flow for the same key. Writes go straight to the handle, and the handle's flow then reflects
 * them. The confirm and dismiss callbacks are only stored here.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.android.MutablePropertyReferences;
import com.ixrevan.sns.internal.core.presentation.common.StateHolder;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class MrtdExitConfirmationState implements StateHolder {
    public static final KProperty[] delegatedProperties = {MutablePropertyReferences.mutablePropertyReference(MrtdExitConfirmationState.class, "isShowing", "isShowing()Z", 0)};

    public final Function0 onConfirm;

    public final Function0 onDismiss;
    public final SavedStateProperty showingState;

    public final StateFlow state;

    public MrtdExitConfirmationState(CoroutineScope coroutineScope, SavedStateHandle savedStateHandle, Function0 onConfirm, Function0 onDismiss) {
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        Boolean initialValue = Boolean.FALSE;
        // Uses the same key as the flow below, so reads through showingState and the StateFlow see
        // one value, and both default to false.
        this.showingState = new SavedStateProperty(savedStateHandle, "STATE_IS_SHOWING_EXIT_CONFIRMATION", initialValue, false);
        StateFlow savedFlow = savedStateHandle.getStateFlow("STATE_IS_SHOWING_EXIT_CONFIRMATION", initialValue);
        StateFlowWrapper stateFlowWrapper = new StateFlowWrapper(savedFlow);
        // Collection starts eagerly in the given scope, and MrtdDefaultProvider.INSTANCE is the
        // state until the first value passes through StateFlowWrapper.
        this.state = FlowKt.stateIn(stateFlowWrapper, coroutineScope, SharingStarted.Companion.getEagerly(), MrtdDefaultProvider.INSTANCE);
    }

    public final boolean isShowing() {
        // Reads the saved value through SavedStateProperty, which is false until something sets
        // it.
        return (Boolean) this.showingState.read();
    }

    public final void setShowing(boolean showing) {
        // Writes to the handle directly under the property's key, which updates the handle's flow
        // and therefore state.
        this.showingState.handle.set(this.showingState.key, showing);
    }

    @Override
    public final StateFlow getState() {
        return this.state;
    }
}
