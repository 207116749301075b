package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import androidx.lifecycle.l0_2;

import com.ixrevan.sns.internal.features.presentation.camera.CameraStateHolder;

import ma.C0_2;
import kotlinx.coroutines.flow.StateFlow;
import ma.z0_2;

public final class SelfieViewModelHolder implements CameraStateHolder {
    public final StateFlow state;

    public SelfieViewModelHolder(SelfieViewModel viewModel) {
        StateFlow cameraState = viewModel.camera.state;
        // Built once from viewModel.camera.state, so getState always returns this same instance.
        this.state = z0_2.C(new MappedFlow(cameraState), l0_2.i(viewModel), C0_2.b, null);
    }

    @Override
    public final StateFlow getState() {
        return this.state;
    }
}
