/*
 * Resumes the flow by calling requestOtp(true) on the given view model.
 */
package com.ixrevan.sns.internal.features.presentation.esign

internal class ESignResumeCoroutine(private val viewModel: ESignViewModel) {
    suspend fun resume() {
        viewModel.requestOtp(true)
    }
}
