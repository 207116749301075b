package com.ixrevan.sns.internal.features.presentation.verification2.email

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the fragment provided by [ownerProvider] as the [ViewModelStoreOwner].
 */
internal class ViewModelOwnerProvider(private val ownerProvider: EmailFragmentProvider) : () -> ViewModelStoreOwner {
    /**
     * Hands back the fragment itself, which serves as the ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProvider.invoke()
}
