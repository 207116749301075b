/*
 * Exposes the processor's state flow as a StateFlow shared in the processor's view-model scope,
 * after mapping it through MappingFlowCollector.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import androidx.lifecycle.ViewModelKt;

import com.ixrevan.sns.internal.features.presentation.camera.CameraStateProvider;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class CaptureStateProvider implements CameraStateProvider {
    public final StateFlow state;

    public CaptureStateProvider(DocumentPhotoProcessor documentPhotoProcessor) {
        StateFlow stateFlow = documentPhotoProcessor.stateHolder.stateFlow;
        // Lazily starts sharing at the first subscriber and keeps it running until the scope ends.
        // The value is null until the first mapped upstream value arrives.
        this.state = FlowKt.stateIn(new MappingFlowCollector(stateFlow), ViewModelKt.getViewModelScope(documentPhotoProcessor), SharingStarted.Companion.getLazily(), null);
    }

    @Override
    public final StateFlow getState() {
        return this.state;
    }
}
