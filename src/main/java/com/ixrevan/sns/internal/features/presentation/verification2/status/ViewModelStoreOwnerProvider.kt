/*
 * Returns the fragment from the wrapped FragmentProvider, typed as the ViewModelStoreOwner for the
 * shared lazy owner.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val provider: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
