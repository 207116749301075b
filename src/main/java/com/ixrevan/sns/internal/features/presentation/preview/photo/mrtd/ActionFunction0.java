/*
 * Lets one class serve as several no-argument callbacks for MrtdReadFragment. The index is fixed
 * at construction and picks which static helper invoke forwards to. Every helper receives the
 * stored fragment.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.jvm.functions.Function0;

/** Calls one of the fragment's lambdas, chosen by index. */
public final class ActionFunction0 implements Function0 {
    public final int index;
    public final MrtdReadFragment owner;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MrtdReadFragment.createViewModelFactory(this.owner);
            case 1:
                return MrtdReadFragment.createLayoutHandler(this.owner);
            case 2:
                return MrtdReadFragment.createExitConfirmation(this.owner);
            case 3:
                return MrtdReadFragment.createCustomLayoutState(this.owner);
            case 4:
                return MrtdReadFragment.onCloseRequested(this.owner);
            case 5:
                return MrtdReadFragment.onExitConfirmed(this.owner);
            // Any index outside 0 to 5, negative ones included, lands here and runs
            // onExitDismissed.
            default:
                return MrtdReadFragment.onExitDismissed(this.owner);
        }
    }

    public ActionFunction0(MrtdReadFragment mrtdReadFragment, int index) {
        this.index = index;
        this.owner = mrtdReadFragment;
    }
}
