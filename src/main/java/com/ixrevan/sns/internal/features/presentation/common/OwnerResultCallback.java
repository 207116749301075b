/*
 * Fragment result listener whose constructor id picks one of four DocumentUploadFragment handlers,
 * passing the request key and bundle through unchanged. Id 0 handles a photo pick result, 1 a
 * preview result and 2 a source picker result.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class OwnerResultCallback implements FragmentResultListener {
    public final int id;
    public final DocumentUploadFragment fragment;

    public OwnerResultCallback(DocumentUploadFragment uploadFragment, int id) {
        this.id = id;
        this.fragment = uploadFragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        int id = this.id;
        DocumentUploadFragment uploadFragment = this.fragment;
        switch (id) {
            case 0:
                DocumentUploadFragment.onPhotoPickResult(uploadFragment, str, bundle);
                break;
            case 1:
                DocumentUploadFragment.onPreviewResult(uploadFragment, str, bundle);
                break;
            case 2:
                DocumentUploadFragment.onSourcePickerResult(uploadFragment, str, bundle);
                break;
            default:
                // Every id outside 0 to 2, including negative ones, goes to the instructions
                // result handler.
                DocumentUploadFragment.onInstructionsResult(uploadFragment, str, bundle);
                break;
        }
    }
}
