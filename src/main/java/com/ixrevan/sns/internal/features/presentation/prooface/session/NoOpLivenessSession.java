/*
 * LivenessSession that does nothing. Its state is an empty flow, so collectors complete at once
 * without any value. handleResult returns Unit without suspending, and onFrame returns false for
 * every frame.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class NoOpLivenessSession implements LivenessSession {
    /**
     * The empty flow emits nothing, so collectors of this session never see an initial state.
     */
    public final Flow state = FlowKt.emptyFlow();

    @Override // com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSession
    public final Object handleResult(Liveness3dFaceRepository.LivenessRepositoryResult livenessRepositoryResult, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override // com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSession
    public final Flow getState() {
        return this.state;
    }

    @Override // com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSession
    public final boolean onFrame(ImageProxy image, RectF bounds, float scale) {
        return false;
    }
}
