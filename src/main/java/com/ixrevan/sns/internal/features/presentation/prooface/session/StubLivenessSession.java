/*
 * LivenessSession whose state is fixed at InitialState. Collectors get that one value and then
 * wait, since nothing here ever changes it. handleResult returns Unit without suspending, and
 * onFrame rejects every frame by returning false.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StubLivenessSession implements LivenessSession {
    /**
     * A state flow always holds a value, so unlike an empty flow, new collectors receive
     * InitialState straight away.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(InitialState.INSTANCE);

    @Override // com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSession
    public final Object handleResult(Liveness3dFaceRepository.LivenessRepositoryResult repositoryResult, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override // com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSession
    public final Flow getState() {
        return this.state;
    }

    @Override // com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSession
    public final boolean onFrame(ImageProxy image, RectF croppedBounds, float aspectRatio) {
        return false;
    }
}
