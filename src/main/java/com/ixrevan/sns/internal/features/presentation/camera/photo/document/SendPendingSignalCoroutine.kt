/*
 * Sends one Unit on the interactor's pending signal, suspending until the send is accepted.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal class SendPendingSignalCoroutine(
    private val viewModel: CaptureInteractor
) {

    suspend operator fun invoke() {
        viewModel.pendingSignal.send(Unit)
    }
}
