/*
 * Turns the view model's view state into the StateFlow a layout observes. The state passes through
 * MappedStateFlow and then FilteredStateFlow, and the result is shared in the view model's scope.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import androidx.lifecycle.ViewModelKt;

import com.ixrevan.sns.internal.core.presentation.common.StateHolder;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class MrtdViewStateHolder implements StateHolder {

    public final StateFlow state;
    public final MrtdReadViewModel viewModel;

    /** The view model the layout hands the user's intents to. */
    public final MrtdReadViewModel store;

    public MrtdViewStateHolder(MrtdReadViewModel mrtdReadViewModel) {
        this.viewModel = mrtdReadViewModel;
        this.store = mrtdReadViewModel;
        StateFlow viewState = mrtdReadViewModel.getViewState();
        SharingStarted started = SharingStarted.Companion.getEagerly();
        // Sharing starts eagerly, so the chain is collected as soon as the holder is built and
        // runs for as long as the view model scope does. null is the state until the first value
        // gets through the chain.
        this.state = FlowKt.stateIn(new FilteredStateFlow(new MappedStateFlow(viewState)), ViewModelKt.getViewModelScope(mrtdReadViewModel), started, null);
    }

    @Override
    public final StateFlow getState() {
        return this.state;
    }
}
