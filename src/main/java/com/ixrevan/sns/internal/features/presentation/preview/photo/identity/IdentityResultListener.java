package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import android.os.Bundle;

import androidx.fragment.app.t0_2;

public final class IdentityResultListener implements t0_2 {

    // selects which fragment handler receives the result
    public final int kind;

    public final IdentityPhotoPreviewFragment fragment;

    public IdentityResultListener(IdentityPhotoPreviewFragment identityPhotoPreviewFragment, int kind) {
        // Only 0 routes to onFirstResult; every other value, negatives included, goes to
        // onSecondResult.
        this.kind = kind;
        this.fragment = identityPhotoPreviewFragment;
    }

    @Override
    public final void g(Bundle bundle, String str) {
        switch (this.kind) {
            case 0:
                IdentityPhotoPreviewFragment.onFirstResult(this.fragment, str, bundle);
                break;
            default:
                IdentityPhotoPreviewFragment.onSecondResult(this.fragment, str, bundle);
                break;
        }
    }
}
