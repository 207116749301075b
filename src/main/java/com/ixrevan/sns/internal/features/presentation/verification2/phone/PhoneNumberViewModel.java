/*
 * Document step view model for the phone number the user types. setPhoneNumber stores the number
 * with a plus prefix and the widget's validity flag in phoneNumberState. publishState combines
 * that stored entry with the validator's verdict on the document data and form, then writes a
 * PhoneInputState into stateFlow for the screen to render. The field name is fixed as PhoneNumber.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.core.presentation.base.DocumentStepViewModel;
import com.ixrevan.sns.core.presentation.base.StepBaseViewModel;
import com.ixrevan.sns.internal.features.data.model.common.PhoneDocumentData;
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue;
import com.ixrevan.sns.internal.features.domain.DocumentFormState;
import com.ixrevan.sns.internal.features.domain.PhoneCheckResult;
import com.ixrevan.sns.internal.features.domain.PhoneValidator;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PhoneNumberViewModel extends DocumentStepViewModel {

    public final String fieldName;

    /**
     * Holds a PhoneValidationResult or null. It starts as null and returns to null whenever
     * setPhoneNumber gets a null or blank number.
     */
    public final MutableStateFlow phoneNumberState;

    public final PhoneValidator phoneValidator;

    public PhoneNumberViewModel(StepBaseViewModel stepBaseViewModel, SavedStateHandle savedStateHandle, StepTypeValue stepTypeValue, String str, PhoneValidator phoneValidator) {
        super(stepBaseViewModel, savedStateHandle, str, stepTypeValue);
        this.phoneValidator = phoneValidator;
        this.phoneNumberState = StateFlowKt.MutableStateFlow(null);
        this.fieldName = "PhoneNumber";
    }

    @Override
    public final String getFieldName() {
        return this.fieldName;
    }

    public final void publishState(PhoneDocumentData phoneDocumentData, DocumentFormState documentFormState, CharSequence charSequence) {
        String str;
        boolean z10;
        // The validator's result decides the branch; when it passes, the number it returns is
        // shown unchanged.
        PhoneCheckResult validate = PhoneValidator.validate(phoneDocumentData, documentFormState);
        if (validate.isValid) {
            str = validate.phoneNumber;
        } else {
            // Prefer the number typed by the user, stripped of its leading "+"
            PhoneValidationResult value2 = (PhoneValidationResult) ((MutableStateFlow) this.phoneNumberState).getValue();
            // The validator's number is used only when nothing is stored. For example, a stored
            // "+7999" is shown as "7999".
            String phoneNumber = value2 != null ? value2.phoneNumber : validate.phoneNumber;
            str = phoneNumber != null ? StringsKt.removePrefix(phoneNumber, "+") : null;
        }
        // Two flags reach the screen: isValid is the validator's verdict, while the stored entry's
        // flag, or false when no entry exists, becomes the input-valid flag.
        boolean isValid = validate.isValid;
        PhoneValidationResult value3 = (PhoneValidationResult) ((MutableStateFlow) this.phoneNumberState).getValue();
        if (value3 != null) {
            z10 = value3.isValid;
        } else {
            z10 = false;
        }
        ((MutableStateFlow) this.stateFlow).setValue(new PhoneInputState(str, charSequence, isValid, documentFormState, z10));
    }

    /**
     * Stores the number with a "+" prefix, e.g. "4412" becomes "+4412". A null string, or one that
     * StringsKt.isBlank flags, clears the state to null.
     */
    public final void setPhoneNumber(String str, boolean z10) {
        PhoneValidationResult phoneValidationResult;
        // isBlank counts whitespace-only text as blank, so a value such as "  " clears the state
        // just as null does.
        if (str != null && !StringsKt.isBlank(str)) {
            str = "+" + str;
        } else {
            str = null;
        }
        MutableStateFlow mutableStateFlow = this.phoneNumberState;
        if (str != null) {
            // The prefixed number is paired with the caller's flag. With no number, the state
            // holds null rather than an entry with an empty number.
            phoneValidationResult = new PhoneValidationResult(str, z10);
        } else {
            phoneValidationResult = null;
        }
        ((MutableStateFlow) mutableStateFlow).setValue(phoneValidationResult);
    }
}
