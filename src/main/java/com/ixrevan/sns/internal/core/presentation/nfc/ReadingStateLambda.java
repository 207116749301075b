/*
 * Transform that NfcReadStateHolder passes to Flow combine, turning each pair of saved reading
 * step and progress into one NfcReadState. invoke builds a fresh instance per pair, stores both
 * inputs in its fields and runs invokeSuspend directly; that body has no suspension point, so the
 * mapped state is returned at once.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;



import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/** Maps the saved reading step and progress to the matching NFC read state. */
public final class ReadingStateLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Object readingStep;

    public int progress;

    public ReadingStateLambda(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit as the result, so this check does not throw on that path.
        ResultKt.throwOnFailure(obj);
        ReadingStep step = (ReadingStep) this.readingStep;
        int progress = this.progress;
        // Only LISTENING and READING give NfcListening and ReadingState, which are the
        // two states that keep NfcReadPresenter listening. Progress is used only for READING.
        switch (step) {
            case IDLE:
                return NfcReadIdle.INSTANCE;
            case LISTENING:
                return NfcListening.INSTANCE;
            case READING:
                // Example: (READING, 40) gives ReadingState(40), while (SUCCESS, 40) gives
                // NfcReadCompleted and the 40 is dropped.
                return new ReadingState(progress);
            case SUCCESS:
                return NfcReadCompleted.INSTANCE;
            case ERROR:
                return NfcReadError.INSTANCE;
            // Reached only if ReadingStep gains a constant not listed here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ReadingStateLambda readingStateLambda = new ReadingStateLambda((Continuation) obj3);
        readingStateLambda.readingStep = (ReadingStep) obj;
        readingStateLambda.progress = ((Number) obj2).intValue();
        return readingStateLambda.invokeSuspend(Unit.INSTANCE);
    }
}
