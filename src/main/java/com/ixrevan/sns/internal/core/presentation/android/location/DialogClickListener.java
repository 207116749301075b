/*
 * Click listener for LocationServiceFragment's alert dialog. The id given at construction picks
 * the handler: 0 opens location settings, and every other value resolves the check as not enabled.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final LocationServiceFragment owner;

    /**
     * Takes the fragment first and the id second, the reverse of DialogCancelListener's order.
     */
    public DialogClickListener(LocationServiceFragment locationServiceFragment, int i) {
        this.$r8$classId = i;
        this.owner = locationServiceFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                LocationServiceFragment.l$lambda$1$lambda$0(this.owner, dialogInterface, i);
                return;
            default:
                LocationServiceFragment.l$lambda$1$lambda$2(this.owner, dialogInterface, i);
                return;
        }
    }
}
