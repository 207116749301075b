/*
 * Sends one Unit on the interactor's capture signal, suspending until the send is accepted.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal class SendCaptureSignalCoroutine(
    private val viewModel: CaptureInteractor
) {

    suspend operator fun invoke() {
        viewModel.captureSignal.send(Unit)
    }
}
