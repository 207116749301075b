/*
 * Function object that returns the fragment it was built with, each time it is invoked.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

class FragmentProvider(private val fragment: SNSRestrictionsFragment): (() -> SNSRestrictionsFragment) {
    override fun invoke(): SNSRestrictionsFragment = fragment
}
