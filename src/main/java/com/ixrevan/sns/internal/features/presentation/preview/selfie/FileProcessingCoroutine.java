/*
 * A state-updating step for the selfie preview: given a SelfieState, it returns a copy made by
 * copy$default, with the captured File as the first argument and nulls and false elsewhere, and it
 * never suspends. invoke binds a fresh instance to the incoming state and runs it at once. create
 * does the same binding for the coroutine machinery but does not run the instance.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;



import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FileProcessingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final File $file;

    public FileProcessingCoroutine(File file, Continuation continuation) {
        super(2, continuation);
        this.$file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FileProcessingCoroutine fileProcessingCoroutine = new FileProcessingCoroutine(this.$file, continuation);
        // The state travels in L$0 so that invokeSuspend can read it; the file is copied from this
        // instance.
        fileProcessingCoroutine.L$0 = obj;
        return fileProcessingCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SelfieState selfieState = (SelfieState) obj;
        Continuation continuation = (Continuation) obj2;
        FileProcessingCoroutine fileProcessingCoroutine = new FileProcessingCoroutine(this.$file, continuation);
        fileProcessingCoroutine.L$0 = selfieState;
        return fileProcessingCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if the value passed in is a failure; invoke always passes Unit, so nothing
        // is thrown on that path.
        ResultKt.throwOnFailure(obj);
        // The cast fails with ClassCastException if L$0 is not a SelfieState.
        return SelfieState.copy$default((SelfieState) this.L$0, this.$file, null, null, null, null, false, 62);
    }
}
