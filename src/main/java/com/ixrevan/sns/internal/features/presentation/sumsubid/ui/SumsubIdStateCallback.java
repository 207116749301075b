/*
 * Routes the field screen's one-argument callbacks into SumsubIdView by a variant code: 0 handles
 * a tapped description link, 1 sets up a new field binding and any other value refreshes it. The
 * argument must be a String for variant 0 and a SumsubIdFieldBinding otherwise, or the cast fails.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import com.ixrevan.sns.databinding.SumsubIdFieldBinding;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdFieldState;

import kotlin.jvm.functions.Function1;

public final class SumsubIdStateCallback implements Function1 {
    public final int variant;
    public final SumsubIdFieldState state;
    public final SumsubIdView view;

    /**
     * getFieldBinding passes variants 1 and 2 to the view cache as its setup and update callbacks.
     */
    public SumsubIdStateCallback(int variant, SumsubIdFieldState sumsubIdFieldState, SumsubIdView sumsubIdView) {
        this.variant = variant;
        this.state = sumsubIdFieldState;
        this.view = sumsubIdView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                SumsubIdFieldState sumsubIdFieldState = this.state;
                String link = (String) obj;
                return SumsubIdView.onFieldLinkClick(this.view, sumsubIdFieldState, link);
            }
            case 1: {
                SumsubIdView sumsubIdView = this.view;
                SumsubIdFieldBinding binding = (SumsubIdFieldBinding) obj;
                return SumsubIdView.setupFieldBinding(this.state, sumsubIdView, binding);
            }
            default: {
                SumsubIdView sumsubIdView = this.view;
                SumsubIdFieldBinding binding = (SumsubIdFieldBinding) obj;
                return SumsubIdView.updateFieldBinding(this.state, sumsubIdView, binding);
            }
        }
    }

    /**
     * Defaults to variant 0, the link handler that setupFieldBinding attaches to the description
     * text.
     */
    public SumsubIdStateCallback(SumsubIdView sumsubIdView, SumsubIdFieldState sumsubIdFieldState) {
        this.variant = 0;
        this.view = sumsubIdView;
        this.state = sumsubIdFieldState;
    }
}
