/*
 * Turns a field screen's footer button click into a no-argument callback: variant 0 runs
 * onFieldPrimaryClick and any other value runs onFieldSecondaryClick, each with the stored view
 * and field state.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdFieldState;

import kotlin.jvm.functions.Function0;

public final class SumsubIdActionHandler implements Function0 {
    public final int variant;
    public final SumsubIdView view;
    public final SumsubIdFieldState state;

    public SumsubIdActionHandler(int variant, SumsubIdFieldState sumsubIdFieldState, SumsubIdView sumsubIdView) {
        this.variant = variant;
        this.view = sumsubIdView;
        this.state = sumsubIdFieldState;
    }

    @Override
    public final Object invoke() {
        // setupFieldBinding builds variant 0 for the primary button and variant 1 for the
        // secondary button.
        switch (this.variant) {
            case 0:
                return SumsubIdView.onFieldPrimaryClick(this.view, this.state);
            default:
                return SumsubIdView.onFieldSecondaryClick(this.view, this.state);
        }
    }
}
