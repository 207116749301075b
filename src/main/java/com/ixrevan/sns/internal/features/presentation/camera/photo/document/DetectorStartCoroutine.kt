/*
 * Prepares the interactor's detector through the ml core prepare function.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.ml.core.prepare

internal suspend fun CaptureInteractor.startDetector() {
    prepare(detector)
}
