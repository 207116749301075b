/*
 * Suspend lambda that builds the intro screen's view state from its IntroViewModel. It packs the
 * step, scene, document type and country code into a StepInfo and takes the sections from an
 * IntroSectionsBuilder that is given the view model's strings and its config's intro items. Both
 * create and invoke make a fresh copy bound to the same view model and ignore the first argument.
 */
package com.ixrevan.sns.internal.features.presentation.intro;




import com.ixrevan.sns.internal.core.presentation.intro.IntroSectionsBuilder;
import com.ixrevan.sns.internal.core.presentation.intro.StepInfo;
import com.ixrevan.sns.internal.features.data.model.common.CommonConfig;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class IntroStateSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IntroViewModel this$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntroStateSuspendLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new IntroStateSuspendLambda(this.this$0, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption rethrows here, before any state is built.
        ResultKt.throwOnFailure(obj);
        IntroViewModel introViewModel = this.this$0;
        StepInfo stepInfo = new StepInfo(introViewModel.step, introViewModel.scene, introViewModel.documentType, introViewModel.countryCode);
        CommonConfig expectedConfig;
        // A null config gives the builder null intro items instead of throwing. The final false is
        // passed as the builder's last argument.
        return new IntroViewState(stepInfo,
                new IntroSectionsBuilder(introViewModel.getStrings(),
                        (expectedConfig = introViewModel.getConfig()) != null ? expectedConfig.introItems : null,
                        introViewModel.step, introViewModel.documentType, introViewModel.scene, false).sections);
    }

    public IntroStateSuspendLambda(IntroViewModel introViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = introViewModel;
    }
}
