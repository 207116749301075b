/*
 * Routes dialog button clicks to NfcDialog's static handlers, choosing by the action fixed at
 * construction: 0 goes to the positive-click handler and any other value to the negative one, each
 * receiving the clicked dialog and button index.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import android.content.DialogInterface;

public final class NfcDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final NfcDialog dialog;

    public NfcDialogClickListener(NfcDialog nfcDialog, int i2) {
        this.action = i2;
        this.dialog = nfcDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                NfcDialog.onPositiveClick(this.dialog, dialog, which);
                return;
            default:
                NfcDialog.onNegativeClick(this.dialog, dialog, which);
                return;
        }
    }
}
