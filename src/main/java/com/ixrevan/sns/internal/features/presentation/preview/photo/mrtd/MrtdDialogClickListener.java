package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.content.DialogInterface;

public final class MrtdDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final MrtdExitDialog owner;

    public MrtdDialogClickListener(MrtdExitDialog mrtdExitDialog, int index) {
        this.index = index;
        this.owner = mrtdExitDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Index 0 confirms. Every other index cancels, so only two actions can be told apart.
        switch (this.index) {
            case 0:
                MrtdExitDialog.onConfirmClick(this.owner, dialogInterface, which);
                return;
            default:
                MrtdExitDialog.onCancelClick(this.owner, dialogInterface, which);
                return;
        }
    }
}
