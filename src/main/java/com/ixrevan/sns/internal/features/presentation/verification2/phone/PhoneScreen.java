/*
 * Binds the phone entry views to a PhoneNumberViewModel, which the constructor's first function
 * supplies lazily. bind observes the view model, and render applies each non-null PhoneInputState.
 * It enables or disables the input, shows the error, sets the keyboard action, handles focus and
 * the keyboard, and creates the PhoneKit widget once form data is present. PhoneKit reports
 * validation through PhoneValidationListener, which writes the number back into the view model and
 * so feeds the next render. unbind drops the PhoneKit, so the first render after rebinding builds
 * a new one.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;


import com.google.android.material.textfield.TextInputLayout;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.base.BaseFragment;
import com.ixrevan.sns.core.presentation.base.ViewPropertyFactory;
import com.ixrevan.sns.core.widget.PhoneKit;
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;
import com.ixrevan.sns.core.widget.SNSTextInputEditText;
import com.ixrevan.sns.core.widget.SNSTextInputLayout;
import com.ixrevan.sns.core.widget.autocompletePhone.PhoneKitProviderKt;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.presentation.common.ScreenBase;
import com.ixrevan.sns.internal.core.presentation.common.ViewDelegate;
import com.ixrevan.sns.internal.features.domain.DocumentFormState;
import com.ixrevan.sns.internal.features.presentation.verification.EditorActionListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class PhoneScreen extends ScreenBase {
    /**
     * Set after the first automatic focus so that later renders do not reopen the keyboard; unbind
     * does not reset it.
     */
    public boolean focusRequested;

    /**
     * Runs when the keyboard done action fires while the input is valid.
     */
    public final Function0 onSubmit;

    /**
     * Created by render once form state is present, and cleared in unbind.
     */
    public PhoneKit phoneKit;
    public final ViewDelegate phoneLayout;
    public final ViewDelegate phoneIdInput;
    public final ViewDelegate submitButton;

    public final String tag;

    public final Lazy viewModelLazy;
    /**
     * Descriptors indexed 0 for the flagged phone layout, 1 for the id edit text and 2 for the
     * primary button. render and onEditorAction use these indexes.
     */
    public static final KProperty[] delegatedProperties = {ViewPropertyFactory.create(PhoneScreen.class, "snsPhone", "getSnsPhone()Lcom/ixrevan/sns/core/widget/SNSFlaggedInputLayout;", 0), ViewPropertyFactory.create(PhoneScreen.class, "snsPhoneId", "getSnsPhoneId()Lcom/ixrevan/sns/core/widget/SNSTextInputEditText;", 0), ViewPropertyFactory.create(PhoneScreen.class, "snsPrimaryButton", "getSnsPrimaryButton()Lcom/ixrevan/sns/core/widget/SNSPrimaryButton;", 0)};

    public PhoneScreen(BaseFragment baseFragment, Function0 function0, Function0 function02) {
        super(baseFragment, null);
        this.onSubmit = function02;
        this.tag = "PhoneNumber";
        this.phoneLayout = bindView(R.id.sns_phone);
        this.phoneIdInput = bindView(R.id.sns_phone_id);
        this.submitButton = bindView(R.id.sns_primary_button);
        // The view model is resolved on first use, not while the screen is constructed.
        this.viewModelLazy = LazyKt.lazy(function0);
    }

    public static final Unit render(PhoneScreen phoneScreen, PhoneInputState state) {
        ViewDelegate phoneLayout = phoneScreen.phoneLayout;
        KProperty[] properties = PhoneScreen.delegatedProperties;
        TextInputLayout inputLayout = (SNSFlaggedInputLayout) phoneLayout.getValue(phoneScreen, properties[0]);
        if (inputLayout != null) {
            // The input is disabled while the validator reports a valid number, and enabled
            // otherwise.
            inputLayout.setEnabled(!state.isValid);
        }
        SNSTextInputLayout errorLayout = (SNSFlaggedInputLayout) phoneScreen.phoneLayout.getValue(phoneScreen, properties[0]);
        if (errorLayout != null) {
            // A null error removes any error already shown.
            errorLayout.setError(state.error);
        }
        TextView inputView = (SNSTextInputEditText) phoneScreen.phoneIdInput.getValue(phoneScreen, properties[1]);
        if (inputView != null) {
            // The listener is replaced on every render, so the editor action always checks the
            // latest state.
            inputView.setOnEditorActionListener(new EditorActionListener(3, state, phoneScreen));
        }
        // Focus an empty input once; hide the keyboard once the number is valid
        focus: {
            if (!state.isValid) {
                SNSTextInputEditText editText = (SNSTextInputEditText) phoneScreen.phoneIdInput.getValue(phoneScreen, properties[1]);
                Editable text;
                if (editText != null) {
                    text = editText.getText();
                } else {
                    text = null;
                }
                // Focus is requested only when the text is missing or blank and no focus was
                // requested before. For example, a first render with empty text opens the
                // keyboard, and later renders skip this step.
                if ((text == null || StringsKt.isBlank(text)) && !phoneScreen.focusRequested) {
                    SNSTextInputEditText focusTarget = (SNSTextInputEditText) phoneScreen.phoneIdInput.getValue(phoneScreen, properties[1]);
                    if (focusTarget != null) {
                        ConfigurationUtils.showKeyboard(focusTarget);
                    }
                    phoneScreen.focusRequested = true;
                    // Leaving the block here skips the hide step, which only applies to valid
                    // states.
                    break focus;
                }
            }
            // A valid state hides the soft keyboard on every render that carries it.
            if (state.isValid) {
                View view = (SNSTextInputEditText) phoneScreen.phoneIdInput.getValue(phoneScreen, properties[1]);
                if (view != null) {
                    ((InputMethodManager) view.getContext().getSystemService("input_method"))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        // The widget is built at most once per binding and only when form state exists. Later
        // states with other countries do not rebuild it.
        if (phoneScreen.phoneKit == null) {
            DocumentFormState formState = state.formState;
            if (formState != null) {
                PhoneValidationListener listener = new PhoneValidationListener(phoneScreen);
                // Seeds the widget with the country list, the selected country and the current
                // number, and routes its validation back to the view model.
                phoneScreen.phoneKit = PhoneKitProviderKt.getPhoneKit((SNSFlaggedInputLayout) phoneScreen.phoneLayout.getValue(phoneScreen, properties[0]), formState.countries, formState.country, listener,
                        state.phoneNumber);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls the supplier every time; this method does no caching of its own.
     */
    public static final PhoneNumberViewModel provideViewModel(Function0 function0) {
        return (PhoneNumberViewModel) function0.invoke();
    }

    public static final boolean onEditorAction(PhoneInputState state, PhoneScreen phoneScreen, TextView view, int i10, KeyEvent keyEvent) {
        // Acts only for action id 6 (EditorInfo.IME_ACTION_DONE) while inputValid holds, which is
        // the widget's flag and not the validator's. Any other case returns false so the default
        // handling applies.
        if (i10 == 6 && state.inputValid) {
            View sNSPrimaryButton = (SNSPrimaryButton) phoneScreen.submitButton.getValue(phoneScreen, delegatedProperties[2]);
            if (sNSPrimaryButton != null) {
                // The button is disabled before onSubmit runs, and nothing in this class enables
                // it again.
                sNSPrimaryButton.setEnabled(false);
            }
            phoneScreen.onSubmit.invoke();
            SNSTextInputEditText sNSTextInputEditText = (SNSTextInputEditText) phoneScreen.phoneIdInput.getValue(phoneScreen, delegatedProperties[1]);
            if (sNSTextInputEditText != null) {
                ConfigurationUtils.hideKeyboard(sNSTextInputEditText);
            }
            // Returning true marks the editor action as handled.
            return true;
        }
        return false;
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final void bind() {
        // Null states are skipped; every other state is rendered.
        observe((PhoneNumberViewModel) this.viewModelLazy.getValue(), state -> state == null ? Unit.INSTANCE : render(this, (PhoneInputState) state));
    }

    @Override
    public final void unbind() {
        // Dropping the widget lets the next render build a new PhoneKit on the rebound views.
        this.phoneKit = null;
    }
}
