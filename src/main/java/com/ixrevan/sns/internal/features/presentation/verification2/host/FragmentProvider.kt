/*
 * Function that returns the host fragment it was built with, which is later used as the view model
 * store owner.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

internal class FragmentProvider(
    private val fragment: VerificationStepHostFragment
) : () -> VerificationStepHostFragment {

    override fun invoke(): VerificationStepHostFragment = fragment
}
