/*
 * Wraps another FormActionListener and passes each of its eight callbacks through only while muted
 * is false. Events that arrive while muted are dropped, not queued, so clearing the flag does not
 * replay them. The flag can change at any time and takes effect on the next callback.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.view.View;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

import java.util.List;

/**
 * Forwards every event to the delegate unless {@link #muted} is set.
 */
public final class SwitchableFormListener implements FormActionListener {
    /**
     * Defaults to false, so a new wrapper forwards events until a caller sets it.
     */
    public boolean muted;
    /**
     * Every forward dereferences this field without a null check, so a null delegate throws
     * NullPointerException on the first unmuted event.
     */
    public final FormActionListener delegate;

    public SwitchableFormListener(FormActionListener formActionListener) {
        this.delegate = formActionListener;
    }

    @Override
    public final void onFieldAttachmentChanged(FormItem formItem, String str) {
        if (!this.muted) {
            this.delegate.onFieldAttachmentChanged(formItem, str);
        }
    }

    @Override
    public final void onFieldCleared(FormItem formItem) {
        if (!this.muted) {
            this.delegate.onFieldCleared(formItem);
        }
    }

    @Override
    public final void onFieldClicked(FormItem formItem, View view) {
        if (!this.muted) {
            this.delegate.onFieldClicked(formItem, view);
        }
    }

    @Override
    public final void onFieldError(FormItem formItem, String str) {
        if (!this.muted) {
            this.delegate.onFieldError(formItem, str);
        }
    }

    @Override
    public final void onFieldReset(FormItem formItem) {
        if (!this.muted) {
            this.delegate.onFieldReset(formItem);
        }
    }

    @Override
    public final void onFieldValueChanged(FormItem formItem, String str) {
        if (!this.muted) {
            this.delegate.onFieldValueChanged(formItem, str);
        }
    }

    @Override
    public final void onFieldValuesChanged(FormItem formItem, List list) {
        if (!this.muted) {
            this.delegate.onFieldValuesChanged(formItem, list);
        }
    }

    /**
     * Gated like the field callbacks, so muting also silences action events routed here.
     */
    @Override
    public final void onFormAction(FormAction formAction) {
        if (!this.muted) {
            this.delegate.onFormAction(formAction);
        }
    }
}
