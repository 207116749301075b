/*
 * Implements EidEventListener while holding only the EidMainViewModel given at construction, and
 * declares no listener methods of its own.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.EidEventListener;

public final class EidCallbackAdapter implements EidEventListener {
    public final EidMainViewModel viewModel;

    public EidCallbackAdapter(EidMainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
