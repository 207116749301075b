/*
 * Bridges StartCallback events from the authada library to EidMainViewModel by forwarding each
 * callback to the view-model method of the same name.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import de.authada.library.api.authentication.StartCallback;

public final class StartCallbackAdapter implements StartCallback {
    public final EidMainViewModel viewModel;

    public StartCallbackAdapter(EidMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onScanStarted() {
        this.viewModel.onScanStarted();
    }

    @Override
    public final void onSuccess(String token) {
        // The token is dropped, because the view model's onSuccess takes no argument.
        this.viewModel.onSuccess();
    }

    @Override
    public final void onWrongPin() {
        this.viewModel.onWrongPin();
    }

    @Override
    public final void onError(String reason) {
        // The reason string is passed through as given.
        this.viewModel.onError(reason);
    }
}
