/*
 * Holds the suspension state for GatheringStep.gather. Its slots keep image bytes, a FaceFrame, a
 * ya.c_2, several strings and integers, a LivenessResponse, a SessionConfig, an int and a long
 * alive across suspensions. On resume it stores the result, sets the sign bit of label and calls
 * gather again with four nulls and itself, so the inputs have to come from these slots.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.core.domain.facedetector.FaceFrame;
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessResponse;
import com.ixrevan.sns.internal.features.data.model.prooface.SessionConfig;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GatheringContinuation extends ContinuationImpl {
    public byte[] L$0;
    public FaceFrame L$1;
    public ya.c_2 L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public Integer L$6;
    public Integer L$7;
    public String L$8;
    public String L$9;
    public Integer L$10;
    public Integer L$11;
    public LivenessResponse L$12;
    public SessionConfig L$13;
    public int I$0;
    public long J$0;
    public Object result;
    public int label;
    public final GatheringStep this$0;

    public GatheringContinuation(GatheringStep gatheringStep, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gatheringStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.gather(null, null, null, null, this);
    }
}
