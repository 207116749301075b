/*
 * Lets a FormTextHandler serve as a Kotlin one-argument function. Kind 0 sends the String argument
 * to onTextChanged. Any other kind, negatives included, sends it to onTextCleared, and the method
 * returns that handler's result.
 */
package com.ixrevan.sns.core.presentation.form;

import kotlin.jvm.functions.Function1;

public final class FormCallbackFunction implements Function1 {
    public final int kind;
    public final FormTextHandler owner;

    public FormCallbackFunction(FormTextHandler formTextHandler, int kind) {
        this.kind = kind;
        this.owner = formTextHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FormTextHandler.onTextChanged(this.owner, (String) obj);
            default:
                return FormTextHandler.onTextCleared(this.owner, (String) obj);
        }
    }
}
