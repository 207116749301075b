/*
 * Resolves the shared lazy owner and returns its default creation extras when it implements
 * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty, for ViewModelLazy to hand to
 * the factory.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class CreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
