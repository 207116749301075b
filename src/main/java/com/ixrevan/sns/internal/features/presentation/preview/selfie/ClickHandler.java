/*
 * One click listener class serves two SelfiePreview buttons: the action code given at construction
 * picks which static handler runs, and that handler receives the preview and the clicked view.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final SelfiePreview preview;

    public ClickHandler(SelfiePreview selfiePreview, int i) {
        this.action = i;
        this.preview = selfiePreview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        SelfiePreview selfiePreview = this.preview;
        switch (i) {
            case 0:
                SelfiePreview.onRetakeClicked$lambda$3(selfiePreview, view);
                return;
            // Every code other than 0 runs the confirm handler, so an unknown code acts as
            // confirm.
            default:
                SelfiePreview.onConfirmClicked$lambda$4(selfiePreview, view);
                return;
        }
    }
}
