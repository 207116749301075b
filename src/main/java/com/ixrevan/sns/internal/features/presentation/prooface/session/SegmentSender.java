/*
 * Owns the segment pipeline state. The constructor wires two rendezvous shared flows. requestFlow
 * drives busyState through transformLatest. segmentFlow passes through a mapping stage on one IO
 * thread, then a collect stage and a progress stage, and is folded into countState. enqueueSegment
 * is the only gate shown: it launches a SegmentEnqueueCoroutine in the shared scope and returns at
 * once, while the getters hand the flows to callers.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.Bitmap;
import android.util.Size;

import com.ixrevan.sns.internal.core.common.Clock;
import com.ixrevan.sns.internal.features.data.model.prooface.SegmentSettings;
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;
import com.ixrevan.sns.internal.features.data.network.prooface.SegmentEncoder;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.DebugLog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Throttles segment uploads to at most one accepted per 8000 ms, and none while cooldownCount is
 * positive. busyState and countState start eagerly in the given scope. The Kotlin phases read
 * them as segmentState and segmentOutput, the limit as maxSegments, the two input flows as
 * segmentInputs and flagFlow.
 */
public final class SegmentSender {
    public final Clock clock;
    public final SegmentDependencies dependencies;
    public int cooldownCount;
    public boolean paused;
    public final StateFlow countState;
    public final Liveness3dFaceRepository repository;
    public final SegmentSettings settings;
    public final MutableSharedFlow segmentFlow;
    public final StateFlow busyState;
    /**
     * Earliest time an enqueue is accepted, in milliseconds. It starts 100 ms after construction
     * and moves 8000 ms past each accepted call.
     */
    public long nextSendTime;
    public long lastSentTime;
    public final int limit;
    // The count at which every segment is sent: the limit, as ProgressThresholdFunction reads it.
    public final int threshold;
    public final SegmentEncoder encoder;
    /**
     * Starts as a SegmentMeta built from null until a real value replaces it.
     */
    public SegmentMeta lastMeta = new SegmentMeta(null);
    public boolean metaSent;
    public final CoroutineScope scope;
    public final MutableSharedFlow requestFlow;

    public SegmentSender(CoroutineScope coroutineScope, Clock clock, Liveness3dFaceRepository liveness3dFaceRepository, SegmentDependencies segmentDependencies, SegmentSettings segmentSettings, int limit) {
        // limitedParallelism(1) lets at most one IO thread run the mapping stage at a time, so
        // segments are mapped in order.
        CoroutineDispatcher dispatcher = Dispatchers.getIO().limitedParallelism(1, null);
        this.scope = coroutineScope;
        this.clock = clock;
        this.repository = liveness3dFaceRepository;
        this.dependencies = segmentDependencies;
        this.settings = segmentSettings;
        this.limit = limit;
        this.threshold = limit;
        this.encoder = segmentDependencies.encoder;
        this.nextSendTime = System.currentTimeMillis() + 100;
        // No replay and no buffer, so emit suspends until every subscriber takes the value, and a
        // value emitted while nobody collects is dropped.
        MutableSharedFlow mutableSharedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.segmentFlow = mutableSharedFlow;
        MutableSharedFlow mutableSharedFlow2 = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.requestFlow = mutableSharedFlow2;
        // transformLatest cancels the running StateSwitchCoroutine block when a newer request
        // arrives, so busyState follows only the latest request.
        Flow flowTransformLatest = FlowKt.transformLatest(
            mutableSharedFlow2,
            new StateSwitchCoroutine(null)
        );
        // The eager start subscribes right away, so requests emitted after construction reach the
        // transform; until the first output, the value is false.
        this.busyState = FlowKt.stateIn(
            flowTransformLatest,
            coroutineScope,
            SharingStarted.Companion.getEagerly(),
            Boolean.FALSE
        );
        // flowOn moves only the upstream mapping onto the single-thread dispatcher; the later
        // stages run in the collector's context.
        Flow flowOn = FlowKt.flowOn(new SegmentMappingFlow(mutableSharedFlow, this), dispatcher);

        SegmentCollectFlow collectFlow = new SegmentCollectFlow(flowOn, this);
        Flow progressFlow = new ProgressFlow(collectFlow);

        IncrementFunction function = new IncrementFunction(null);
        // runningFold first emits the seed 0, then each result of IncrementFunction applied to the
        // running value and the next progress item.
        Flow flowMerged = FlowKt.runningFold(progressFlow, 0, function);

        // Because it starts eagerly in the scope, the pipeline runs from construction, and
        // countState reads 0 before any segment arrives.
        this.countState = FlowKt.stateIn(flowMerged, coroutineScope, SharingStarted.Companion.getEagerly(), 0);
    }

    /**
     * Returns true only when the bitmap was accepted. For example, with cooldownCount 0, a clock
     * reading of 9000 and nextSendTime 8500, it launches a coroutine and sets nextSendTime to
     * 17000; a call at 16999 then returns false. A positive cooldownCount rejects the bitmap
     * without reading the clock.
     */
    public final boolean enqueueSegment(Bitmap bitmap) {
        if (this.cooldownCount <= 0) {
            long currentTimeMillis = this.clock.getCurrentTimeMillis();
            if (currentTimeMillis >= this.nextSendTime) {
                Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
                DebugLog.d("SegmentSender: enqueueSegment");
                // The launched coroutine gets the bitmap, its size, the tag "NOT_ALIGNED" and the
                // flag true. launch does not wait for it, so true means queued, not sent.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SegmentEnqueueCoroutine(this, bitmap, size, "NOT_ALIGNED", true, null));
                DebugLog.d("SegmentSender: debug segment enqueued");
                this.nextSendTime = currentTimeMillis + 8000;
                return true;
            }
            return false;
        }
        return false;
    }

    public final StateFlow<Integer> getSegmentOutput() {
        return this.countState;
    }

    public final StateFlow<Boolean> getSegmentState() {
        return this.busyState;
    }

    public final int getMaxSegments() {
        return this.limit;
    }

    public final MutableSharedFlow<SegmentInput> getSegmentInputs() {
        return this.segmentFlow;
    }

    public final MutableSharedFlow<Boolean> getFlagFlow() {
        return this.requestFlow;
    }
}
