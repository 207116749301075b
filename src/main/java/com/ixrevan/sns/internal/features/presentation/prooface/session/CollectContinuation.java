/*
 * Saved state for DeviceIntegrityCollector.collectDeviceFingerprint. On resume it stores the
 * result, marks the label, and re-enters that method, which continues from the saved label.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final DeviceIntegrityCollector collector;
    public Object result;
    public int label;

    public CollectContinuation(DeviceIntegrityCollector deviceIntegrityCollector, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.collector = deviceIntegrityCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as being resumed, so the re-entered method
        // can tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collectDeviceFingerprint(this);
    }
}
