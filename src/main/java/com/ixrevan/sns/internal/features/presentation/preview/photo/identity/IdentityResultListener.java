/*
 * Forwards a fragment result to one of two static handlers on IdentityPhotoPreviewFragment, picked
 * by the kind fixed at construction, so a single class covers both handlers.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class IdentityResultListener implements FragmentResultListener {

    // selects which fragment handler receives the result
    public final int kind;

    public final IdentityPhotoPreviewFragment fragment;

    public IdentityResultListener(IdentityPhotoPreviewFragment identityPhotoPreviewFragment, int kind) {
        this.kind = kind;
        this.fragment = identityPhotoPreviewFragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // Only kind 0 reaches onFirstResult, and every other value goes to onSecondResult.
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
