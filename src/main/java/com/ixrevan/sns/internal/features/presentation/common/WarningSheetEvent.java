/*
 * Payload for one warning sheet: the message and button text to show, plus its own
 * DismissBottomSheetIntent that is sent back to clear the sheet state.
 */
package com.ixrevan.sns.internal.features.presentation.common;

public final class WarningSheetEvent {

    public final DismissBottomSheetIntent intent = new DismissBottomSheetIntent();

    public final CharSequence message;

    public final CharSequence buttonText;

    public WarningSheetEvent(CharSequence charSequence, CharSequence charSequence2) {
        this.message = charSequence;
        this.buttonText = charSequence2;
    }
}
