/*
 * One class serves two SelfieFragment callbacks: kind 0 hands a CameraResult to onCameraResult and
 * any other kind hands a DocumentPage to onDocumentPage.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import com.ixrevan.sns.internal.core.presentation.camera.CameraResult;
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;

import kotlin.jvm.functions.Function1;

/* Dispatches to one of the SelfieFragment callbacks selected by kind. */
public final class SelfieActionFunction implements Function1 {
    public final int kind;
    public final SelfieFragment fragment;

    public SelfieActionFunction(SelfieFragment selfieFragment, int kind) {
        this.kind = kind;
        this.fragment = selfieFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the chosen callback's type, so a kind of 0 with a DocumentPage
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return SelfieFragment.onCameraResult(this.fragment, (CameraResult) obj);
            default:
                return SelfieFragment.onDocumentPage(this.fragment, (DocumentPage) obj);
        }
    }
}
