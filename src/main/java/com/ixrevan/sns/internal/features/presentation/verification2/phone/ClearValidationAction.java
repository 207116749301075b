/*
 * Suspend lambda run for each emission of the phone number state. Every PhoneValidationResult that
 * arrives, null or not, resets the view model's validationState to null, so an earlier validation
 * result is cleared whenever the stored number changes. The lambda never suspends.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;



import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearValidationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneVerificationViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhoneValidationResult phoneValidationResult = (PhoneValidationResult) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call builds a new instance bound to the given continuation and runs it at once. The
        // emitted result itself is not read.
        return new ClearValidationAction(this.viewModel, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, that failure is rethrown before the state is
        // touched.
        ResultKt.throwOnFailure(obj);
        ((MutableStateFlow) this.viewModel.validationState).setValue(null);
        // There is no suspension point, so the call always completes with Unit directly.
        return Unit.INSTANCE;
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
