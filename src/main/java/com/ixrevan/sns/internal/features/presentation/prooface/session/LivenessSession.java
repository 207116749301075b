package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;

import kotlinx.coroutines.flow.Flow;

/**
 * Contract for a liveness session: a suspend call that handles a repository result, a flow of
 * session state, and a per-frame callback that takes the frame, a rectangle and a scale and
 * returns a boolean.
 */
public interface LivenessSession {
    Object handleResult(Liveness3dFaceRepository.LivenessRepositoryResult livenessRepositoryResult, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Flow getState();

    boolean onFrame(ImageProxy image, RectF rectF, float scale);
}
