/*
 * Resumes NavigationRepository.fetchState with the argument false after a suspension. It keeps the
 * resumed value in result and sets the sign bit of label before calling back in with itself as the
 * continuation. It returns the suspension marker as is, or the finished value wrapped in
 * kotlin.Result.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavigationFlagContinuation extends ContinuationImpl {
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ NavigationRepository owner;

    public NavigationFlagContinuation(NavigationRepository navigationRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = navigationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption without disturbing the lower bits that hold the stored
        // step value.
        this.label |= Integer.MIN_VALUE;
        Object fetchState = this.owner.fetchState(false, this);
        // Only a completed value is wrapped; the marker must pass through untouched so suspension
        // continues.
        if (fetchState == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchState;
        }
        return new Result(fetchState);
    }
}
