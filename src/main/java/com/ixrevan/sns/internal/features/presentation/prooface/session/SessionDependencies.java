/*
 * Immutable bundle passed into a session. It holds the coroutine scope, an input flow, the
 * face-detector bundle, the resources and the metrics reporter, so a session gets all its
 * collaborators from one object.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.features.presentation.prooface.ProoFaceResources;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.MetricsReporter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class SessionDependencies {
    public final CoroutineScope scope;
    public final Flow stateFlow;
    public final FaceDetectorDependencies faceDetectorDependencies;
    public final ProoFaceResources resources;
    public final MetricsReporter reporter;

    public SessionDependencies(
        CoroutineScope coroutineScope,
        Flow flow,
        FaceDetectorDependencies faceDetectorDependencies,
        ProoFaceResources prooFaceResources,
        MetricsReporter metricsReporter
    ) {
        // Arguments are stored as given, with no null checks or copies; the scope stays owned by
        // the caller, and so does its cancellation.
        this.scope = coroutineScope;
        this.stateFlow = flow;
        this.faceDetectorDependencies = faceDetectorDependencies;
        this.resources = prooFaceResources;
        this.reporter = metricsReporter;
    }
}
