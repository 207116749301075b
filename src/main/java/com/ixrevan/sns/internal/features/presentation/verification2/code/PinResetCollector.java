/*
 * Collects PinState emissions for OtpInputFragment and resets the PIN entry on each one. It clears
 * the field, shows the keyboard, and attaches a fresh PinTextWatcher that clears the error on the
 * next edit. Each step fetches the view binding again and is skipped when it is null, so an
 * emission that arrives without a live view does nothing.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;



import com.ixrevan.sns.core.widget.pincode.SNSPinView;
import com.ixrevan.sns.databinding.OtpInputBinding;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;


import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PinResetCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OtpInputFragment fragment;

    public PinResetCollector(OtpInputFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {

        PinState pinState = (PinState) o;
        Continuation continuation = (Continuation) o1;

        // A new collector is made per emission, so the stored pinState is never shared between
        // calls.
        PinResetCollector collector = new PinResetCollector(fragment, continuation);
        collector.pinState = pinState;

        return collector.invokeSuspend(Unit.INSTANCE);
    }

    public Object pinState;

    @Override
    public final Object invokeSuspend(Object o) {
        Object cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);

        final PinState state = (PinState) pinState;
        // pinState is only set by invoke or create, so null here throws NoWhenBranchMatchedException.
        if (state == null) {
            throw new NoWhenBranchMatchedException();
        }

        final OtpInputFragment fragment = this.fragment;
        final OtpInputBinding binding = fragment.getViewBinding();
        if (binding != null) {
            // Clearing the text happens before the watcher is attached, so this reset does not
            // itself fire the new watcher.
            binding.pinView.setText(null);
        }

        final OtpInputBinding focusBinding = fragment.getViewBinding();
        if (focusBinding != null) {
            ConfigurationUtils.showKeyboard(focusBinding.pinView);
        }

        final OtpInputBinding watchBinding = fragment.getViewBinding();
        if (watchBinding != null) {
            final SNSPinView pin = watchBinding.pinView;
            // A new watcher is added on every emission. Each watcher removes itself after its
            // first change, so watchers do not pile up once the user types.
            pin.addTextChangedListener(new PinTextWatcher(pin, fragment));
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        // create keeps the emitted value as pinState, so invokeSuspend can check it.
        PinResetCollector collector = new PinResetCollector(this.fragment, continuation);

        collector.pinState = o;

        return collector;
    }
}
