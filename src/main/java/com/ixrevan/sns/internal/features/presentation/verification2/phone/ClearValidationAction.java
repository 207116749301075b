package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import I9.I_2;

import c7.N4_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Runs on every phone number change and resets validationState to null. The emitted value itself
 * is not used.
 */
public final class ClearValidationAction extends O9.i_2 implements Function2<Object, Object, Object> {
    public final PhoneVerificationViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhoneValidationResult phoneValidationResult = (PhoneValidationResult) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call runs a new instance bound to the caller's continuation.
        return new ClearValidationAction(this.viewModel, continuation).invokeSuspend(I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        ((MutableStateFlow) this.viewModel.validationState).setValue(null);
        return I_2.a;
    }

    public ClearValidationAction(PhoneVerificationViewModel phoneVerificationViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = phoneVerificationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearValidationAction(this.viewModel, continuation);
    }
}
