package com.ixrevan.sns.internal.features.presentation.common;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/**
 * Fragment result listener routed by id. Each handler receives the request key and the result
 * bundle.
 */
public final class OwnerResultCallback implements FragmentResultListener {
    public final int id;
    public final FaceDetector fragment;

    public OwnerResultCallback(FaceDetector faceDetector, int id) {
        this.id = id;
        this.fragment = faceDetector;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        int id = this.id;
        FaceDetector faceDetector = this.fragment;
        switch (id) {
            case 0:
                FaceDetector.onPhotoPickResult(faceDetector, str, bundle);
                break;
            case 1:
                FaceDetector.onPreviewResult(faceDetector, str, bundle);
                break;
            case 2:
                FaceDetector.onSourcePickerResult(faceDetector, str, bundle);
                break;
            // Any id above 2 is treated as the instructions result.
            default:
                FaceDetector.onInstructionsResult(faceDetector, str, bundle);
                break;
        }
    }
}
