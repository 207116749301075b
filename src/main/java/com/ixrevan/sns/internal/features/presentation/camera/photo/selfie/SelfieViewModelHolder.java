/*
 * Exposes the selfie view model's camera state, passed through MappedFlow, as a StateFlow shared
 * in the view model's scope.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;


import com.ixrevan.sns.internal.features.presentation.camera.CameraStateHolder;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import androidx.lifecycle.ViewModelKt;

public final class SelfieViewModelHolder implements CameraStateHolder {
    public final StateFlow state;

    public SelfieViewModelHolder(SelfieViewModel viewModel) {
        StateFlow cameraState = viewModel.camera.state;
        // Lazily starts collecting at the first subscriber and keeps collecting until the view
        // model scope ends; the value is null before the first item arrives.
        this.state = FlowKt.stateIn(new MappedFlow(cameraState), ViewModelKt.getViewModelScope(viewModel), SharingStarted.Companion.getLazily(), null);
    }

    @Override
    public final StateFlow getState() {
        return this.state;
    }
}
