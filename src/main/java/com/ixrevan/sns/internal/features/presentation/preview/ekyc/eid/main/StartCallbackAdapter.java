package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import de.authada.library.api.authentication.StartCallback;

public final class StartCallbackAdapter implements StartCallback {
    public final EidMainViewModel viewModel;

    public StartCallbackAdapter(EidMainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
