/*
 * Resumes NavigationRepository.goBack after a suspension: it stores the resumed value in result,
 * flags label, and calls goBack again with itself as the continuation. It hands back the
 * suspension marker unchanged or wraps the finished value in kotlin.Result.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavigationContinuation extends ContinuationImpl {
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ NavigationRepository owner;

    public NavigationContinuation(NavigationRepository navigationRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = navigationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption while the lower bits keep the
        // stored step value.
        this.label |= Integer.MIN_VALUE;
        Object b = this.owner.goBack(null, this);
        // The suspension marker is passed up unwrapped so the caller keeps waiting; only a
        // completed value gets wrapped.
        if (b == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return b;
        }
        return new Result(b);
    }
}
