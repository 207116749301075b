/*
 * Lets one class serve as five click listeners for MrtdLayoutHandler. The constructor's index
 * picks which static handler receives the stored owner and the clicked view. Nothing is returned,
 * so a click is only forwarded.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.view.View;

public final class MrtdClickListener implements View.OnClickListener {
    public final int index;
    public final MrtdLayoutHandler owner;

    public MrtdClickListener(MrtdLayoutHandler mrtdLayoutHandler, int index) {
        this.index = index;
        this.owner = mrtdLayoutHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MrtdLayoutHandler.onPrimaryClick(this.owner, view);
                return;
            case 1:
                MrtdLayoutHandler.onSecondaryClick(this.owner, view);
                return;
            case 2:
                MrtdLayoutHandler.onCloseClick(this.owner, view);
                return;
            case 3:
                MrtdLayoutHandler.onRetryClick(this.owner, view);
                return;
            // Any index outside 0 to 3, negative ones included, lands here and calls
            // onSettingsClick.
            default:
                MrtdLayoutHandler.onSettingsClick(this.owner, view);
                return;
        }
    }
}
