package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.view.View;

/**
 * One class serves five buttons. Each instance is bound to one button by its index at
 * construction.
 */
public final class MrtdClickListener implements View.OnClickListener {
    public final int index;
    public final MrtdLayoutHandler owner;

    public MrtdClickListener(MrtdLayoutHandler mrtdLayoutHandler, int index) {
        this.index = index;
        this.owner = mrtdLayoutHandler;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 3 map to retry, skip (error), cancel and start. Any other value runs the
        // intro's skip.
        switch (this.index) {
            case 0:
                MrtdLayoutHandler.onRetryClick(this.owner, view);
                return;
            case 1:
                MrtdLayoutHandler.onSkipClick(this.owner, view);
                return;
            case 2:
                MrtdLayoutHandler.onCancelClick(this.owner, view);
                return;
            case 3:
                MrtdLayoutHandler.onStartClick(this.owner, view);
                return;
            default:
                MrtdLayoutHandler.onSkipPressed(this.owner, view);
                return;
        }
    }
}
