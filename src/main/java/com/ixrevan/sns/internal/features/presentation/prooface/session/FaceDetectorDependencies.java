/*
 * Immutable bundle of the repository, the composite face detector, the service container and the
 * detector config. SessionDependencies carries it as a single field, so these four travel together
 * into a session.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector;
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectorConfig;
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;

public final class FaceDetectorDependencies {
    public final Liveness3dFaceRepository repository;
    public final CompositeFaceDetector faceDetector;
    public final ServiceContainer container;
    public final FaceDetectorConfig config;

    public FaceDetectorDependencies(
        Liveness3dFaceRepository liveness3dFaceRepository,
        CompositeFaceDetector compositeFaceDetector,
        ServiceContainer serviceContainer,
        FaceDetectorConfig faceDetectorConfig
    ) {
        // The constructor stores each argument as given, with no null checks or copies, so the
        // caller keeps ownership of these objects.
        this.repository = liveness3dFaceRepository;
        this.faceDetector = compositeFaceDetector;
        this.container = serviceContainer;
        this.config = faceDetectorConfig;
    }
}
