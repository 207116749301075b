/*
 * Zero-argument function that always returns the given EidFragment, typed as Any.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

internal class FragmentProvider(val fragment: EidFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
