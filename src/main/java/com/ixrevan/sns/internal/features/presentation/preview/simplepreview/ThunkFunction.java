/*
 * A no-argument function bound to a DocumentPreviewFragment. Its selector decides whether it calls
 * createViewModel$lambda$0, onRetakeClicked$lambda$4 or onConfirmClicked$lambda$5, and it returns
 * that call's result.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import kotlin.jvm.functions.Function0;

public final class ThunkFunction implements Function0 {
    public final int selector;
    public final DocumentPreviewFragment owner;

    public ThunkFunction(DocumentPreviewFragment documentPreviewFragment, int i) {
        this.selector = i;
        this.owner = documentPreviewFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DocumentPreviewFragment.createViewModel$lambda$0(this.owner);
            case 1:
                return DocumentPreviewFragment.onRetakeClicked$lambda$4(this.owner);
            // Every selector other than 0 or 1 falls through to the confirm handler.
            default:
                return DocumentPreviewFragment.onConfirmClicked$lambda$5(this.owner);
        }
    }
}
