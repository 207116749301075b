/*
 * Turns the confirm screen's footer clicks into a no-argument callback: variant 0 calls
 * onConfirmPrimaryClick and any other value calls onConfirmSecondaryClick, with the stored view
 * and confirm state.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdConfirmState;

import kotlin.jvm.functions.Function0;

public final class SumsubIdStateAction implements Function0 {
    public final int variant;
    public final SumsubIdView view;
    public final SumsubIdConfirmState state;

    public SumsubIdStateAction(SumsubIdView sumsubIdView, SumsubIdConfirmState sumsubIdConfirmState, int variant) {
        this.variant = variant;
        this.view = sumsubIdView;
        this.state = sumsubIdConfirmState;
    }

    @Override
    public final Object invoke() {
        // setupConfirmBinding creates variant 0 for the primary button and variant 1 for the
        // secondary button.
        switch (this.variant) {
            case 0:
                return SumsubIdView.onConfirmPrimaryClick(this.view, this.state);
            default:
                return SumsubIdView.onConfirmSecondaryClick(this.view, this.state);
        }
    }
}
