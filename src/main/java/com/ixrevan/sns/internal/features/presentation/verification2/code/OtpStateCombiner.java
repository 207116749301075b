/*
 * Turns four values into the one-time-code screen's ViewState: the resend countdown in
 * milliseconds, the host's current step, the code typed so far, and a continuation. invoke copies
 * the first three onto a fresh combiner and runs invokeSuspend at once, so each combination has
 * its own fields. invokeSuspend reads its strings from the captured ScreenData and the identifier
 * from the view model, so both must be set before the first call.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;



import com.ixrevan.sns.core.presentation.base.ScreenData;
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;
import com.ixrevan.sns.internal.features.presentation.utils.CountdownFormatter;
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested;
import com.ixrevan.sns.internal.features.presentation.verification2.host.IdentifiedParcelable;



import kotlin.coroutines.Continuation;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class OtpStateCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public final OtpInputViewModel viewModel;
    public final ScreenData state;

    @Override
    public final Object invoke(Object o0, Object o1, Object o2, Object o3) {

        // The argument order is fixed: countdown, host step, code, then continuation; any other
        // type order fails with ClassCastException.
        Long countdownMillis = (Long) o0;
        IdentifiedParcelable host = (IdentifiedParcelable) o1;
        CharSequence code = (CharSequence) o2;
        Continuation continuation = (Continuation) o3;

        OtpStateCombiner combiner = new OtpStateCombiner(this.viewModel, this.state, continuation);
        combiner.countdownMillis = countdownMillis;
        combiner.host = host;
        combiner.code = code;

        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    public Long countdownMillis;
    public IdentifiedParcelable host;
    public CharSequence code;

    public OtpStateCombiner(OtpInputViewModel viewModel, ScreenData state, Continuation continuation) {
        super(4, continuation);
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Object cs = CoroutineSingletons.COROUTINE_SUSPENDED;

        // throwOnFailure rethrows if o holds a failure result, so a failed resume never builds a
        // state.
        ResultKt.throwOnFailure(o);

        final Long countdownMillis = this.countdownMillis;
        final IdentifiedParcelable host = this.host;
        final CharSequence code = this.code;

        final OtpInputViewModel viewModel = this.viewModel;
        final ScreenData state = this.state;

        String countDownText = null;
        String resendCode = null;
        String title = null;
        String description = null;

        String countdown = null;

        // Only a CodeRequested step supplies a code length and allows the resend action; any other
        // step, or null, counts as not requested.
        boolean isHost = host instanceof CodeRequested;

        StringResources stringRes = state.strings;
        String data = viewModel.identifier;
        // Only EMAIL picks the email strings. Every other type, including null, falls through to
        // the phone strings.
        boolean isEmail = viewModel.identifierType == ValidationIdentifierType.EMAIL;

        if (isEmail) {
            title = stringRes == null ? null : stringRes.getString("sns_confirmation_code_email_title");
        } else {
            title = stringRes == null ? null : stringRes.getString("sns_confirmation_code_phone_title");
        }

        if (isEmail) {
            String text = stringRes == null ? null : stringRes.getString("sns_confirmation_code_email_subtitle");
            // The literal placeholder is replaced case-sensitively by the identifier. A missing
            // string resource leaves description null instead of failing.
            description = text == null ? null : StringsKt.replace(text, "{email}", data, false);
        } else {
            String text = stringRes == null ? null : stringRes.getString("sns_confirmation_code_phone_subtitle");
            description = text == null ? null : StringsKt.replace(text, "{phone}", data, false);
        }

        countDownText = null;
        // A null countdown means no timer is running, so countDownText stays null.
        if (countdownMillis != null) {
            countdown = CountdownFormatter.format(countdownMillis);
            String text = stringRes == null ? null : stringRes.getString("sns_confirmation_code_resendCountdown");
            countDownText = text == null ? null : StringsKt.replace(text, "{time}", countdown, false);
            // If the countdown template is missing, the bare formatted time is shown instead, so
            // the timer stays visible.
            if (countDownText == null) {
                countDownText = CountdownFormatter.format(countdownMillis);
            }
        }

        final CodeRequested codeHost = isHost ? (CodeRequested) host : null;
        // Falls back to 6 digits when the step is not CodeRequested.
        final int codeLength = codeHost != null ? codeHost.codeLength : 6;

        resendCode = stringRes == null ? null : stringRes.getString("sns_confirmation_code_action_resend");

        // Resend is enabled only when no countdown is running and the step is CodeRequested. For
        // example, countdownMillis null with a CodeRequested step gives true, while
        // countdownMillis 30000 gives false and a countdown text.
        return new ViewState(title, description, codeLength, countDownText, resendCode, countdownMillis == null && isHost, code);
    }
}
