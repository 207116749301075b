/*
 * A function object that returns the same fragment it was constructed with on every call.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

internal class FragmentProvider(private val fragment: VerificationResultFragment) : () -> VerificationResultFragment {

    override fun invoke(): VerificationResultFragment {
        return fragment
    }
}
