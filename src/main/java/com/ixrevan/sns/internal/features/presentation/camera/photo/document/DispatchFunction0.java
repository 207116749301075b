/*
 * Zero-argument function that calls one of four CaptureInteractor factory methods on the stored
 * interactor, chosen by the index fixed at construction.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction0 implements Function0 {
    public final int index;
    public final CaptureInteractor owner;
    public DispatchFunction0(CaptureInteractor captureInteractor, int index) {
        this.index = index;
        this.owner = captureInteractor;
    }
    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 pick the first three factories; every other value, including
        // negatives, reaches the fourth.
        switch(this.index) {
            case 0:
                return CaptureInteractor.createFirstLazyValue(this.owner);
            case 1:
            return CaptureInteractor.createSecondLazyValue(this.owner);
            case 2:
                return CaptureInteractor.createThirdLazyValue(this.owner);
        }
        return CaptureInteractor.createFourthLazyValue(this.owner);
    }
}
