/*
 * Zero-argument callback that returns one of three CaptureFragment values, chosen by the kind
 * fixed at construction and computed against the owning fragment on each invoke.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.jvm.functions.Function0;

public final class CaptureFragmentSupplier implements Function0 {
    public final CaptureFragment owner;

    public final int kind;

    public CaptureFragmentSupplier(CaptureFragment owner, int kind) {
        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CaptureFragment.initPrimaryValue(this.owner);
            case 1:
                return CaptureFragment.initSecondaryValue(this.owner);
            // Any kind other than 0 or 1 falls through to the tertiary value.
            default:
                return CaptureFragment.initTertiaryValue(this.owner);
        }
    }
}
