/*
 * Lets one class serve as several no-argument callbacks for MrtdLayoutHandler, with the
 * constructor's index choosing which static helper invoke calls on the stored handler.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.jvm.functions.Function0;

/** Calls one of the layout handler's lambdas, chosen by index. */
public final class ArgumentFunction0 implements Function0 {
    public final int index;
    public final MrtdLayoutHandler owner;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MrtdLayoutHandler.provideCustomView(this.owner);
            case 1:
                return MrtdLayoutHandler.confirmExit(this.owner);
            case 2:
                return MrtdLayoutHandler.dismissExit(this.owner);
            // Every index other than 0, 1 or 2, negatives included, ends up calling handleBack.
            default:
                return MrtdLayoutHandler.handleBack(this.owner);
        }
    }

    public ArgumentFunction0(MrtdLayoutHandler mrtdLayoutHandler, int index) {
        this.index = index;
        this.owner = mrtdLayoutHandler;
    }
}
