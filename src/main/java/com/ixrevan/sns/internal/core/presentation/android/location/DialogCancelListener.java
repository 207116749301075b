/*
 * One cancel-listener class shared by several screens. The integer id chosen at construction picks
 * which owner's static cancel handler onCancel calls, and owner is cast to the matching type. Ids
 * 0, 1 and 2 go to LocationServiceFragment, PermissionsHandler and StatusScreen, and any other id
 * goes to SNSVideoIdentFragment. If the id and the owner's type disagree, the cast throws
 * ClassCastException.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import android.content.DialogInterface;

import com.ixrevan.sns.internal.core.presentation.android.PermissionsHandler;
import com.ixrevan.sns.internal.features.presentation.status.StatusScreen;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.SNSVideoIdentFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Handler selector; it must match the runtime type of owner.
     */
    public final int $r8$classId;
    public final Object owner;

    public DialogCancelListener(int i, Object obj) {
        this.$r8$classId = i;
        this.owner = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.$r8$classId) {
            case 0:
                LocationServiceFragment.l$lambda$1$lambda$3((LocationServiceFragment) this.owner, dialogInterface);
                return;
            case 1:
                PermissionsHandler.m$lambda$2$lambda$1((PermissionsHandler) this.owner, dialogInterface);
                return;
            case 2:
                StatusScreen.l$lambda$4$lambda$3((StatusScreen) this.owner, dialogInterface);
                return;
            default:
                SNSVideoIdentFragment.lambda$6$lambda$5((SNSVideoIdentFragment) this.owner, dialogInterface);
                return;
        }
    }
}
