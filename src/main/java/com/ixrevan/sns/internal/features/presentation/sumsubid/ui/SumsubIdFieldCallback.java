/*
 * Routes the confirm screen's one-argument callbacks into SumsubIdView by a variant code: 0 sets
 * up a new confirm binding, 1 refreshes it, 2 handles a tapped terms link and any other value
 * handles a tapped consent link. The argument is cast to a SumsubIdConfirmBinding for 0 and 1 and
 * to a String otherwise, so a variant paired with the wrong argument type fails with a
 * ClassCastException.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import com.ixrevan.sns.databinding.SumsubIdConfirmBinding;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdConfirmState;

import kotlin.jvm.functions.Function1;

public final class SumsubIdFieldCallback implements Function1 {
    public final int variant;
    public final SumsubIdConfirmState state;
    public final SumsubIdView view;

    /**
     * Defaults to variant 0, the setup path that getConfirmBinding passes to the view cache.
     */
    public SumsubIdFieldCallback(SumsubIdView sumsubIdView, SumsubIdConfirmState sumsubIdConfirmState) {
        this.variant = 0;
        this.state = sumsubIdConfirmState;
        this.view = sumsubIdView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                SumsubIdView sumsubIdView = this.view;
                SumsubIdConfirmBinding binding = (SumsubIdConfirmBinding) obj;
                return SumsubIdView.setupConfirmBinding(this.state, sumsubIdView, binding);
            }
            case 1: {
                SumsubIdConfirmState sumsubIdConfirmState = this.state;
                SumsubIdConfirmBinding binding = (SumsubIdConfirmBinding) obj;
                return SumsubIdView.updateConfirmBinding(this.view, sumsubIdConfirmState, binding);
            }
            case 2: {
                SumsubIdConfirmState sumsubIdConfirmState = this.state;
                String link = (String) obj;
                return SumsubIdView.onConfirmTermsLinkClick(this.view, sumsubIdConfirmState, link);
            }
            default: {
                SumsubIdConfirmState sumsubIdConfirmState = this.state;
                String link = (String) obj;
                return SumsubIdView.onConfirmConsentLinkClick(this.view, sumsubIdConfirmState, link);
            }
        }
    }

    /**
     * Takes the view before the state and the variant last, unlike SumsubIdStateCallback's
     * three-argument constructor, which takes the variant first.
     */
    public SumsubIdFieldCallback(SumsubIdView sumsubIdView, SumsubIdConfirmState sumsubIdConfirmState, int variant) {
        this.variant = variant;
        this.view = sumsubIdView;
        this.state = sumsubIdConfirmState;
    }
}
