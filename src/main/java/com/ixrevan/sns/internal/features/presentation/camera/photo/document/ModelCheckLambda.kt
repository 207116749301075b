/*
 * Parameterless suspend function that runs the owner's checkModels when invoked.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal class ModelCheckLambda(val owner: CaptureInteractor) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.checkModels();
    }
}
