/*
 * Supplies creation extras for a view model. The owner is resolved only when the supplier is
 * invoked, and an owner without a default factory yields CreationExtras.Empty.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class SelfieCreationExtrasSupplier(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
