/*
 * Hands back the fragment it was built with, as a no-argument function.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

/**
 * Provides the fragment instance.
 */
internal class EmailFragmentProvider(private val fragment: EmailFragment) : () -> EmailFragment {
    override fun invoke(): EmailFragment = fragment
}
