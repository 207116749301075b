/*
 * Callable object that sets the fragment's nfcDialogCanceled flag to true and then calls finish on
 * that fragment, in that order.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

// Function reference to EidFragment.onNfcDialogCanceled.
internal class OnNfcDialogCanceledFunction(private val receiver: EidFragment) : () -> Unit {
    override fun invoke() {
        onNfcDialogCanceled()
    }

    private fun onNfcDialogCanceled() = with(receiver) {
        nfcDialogCanceled = true
        finish()
    }
}
