/*
 * Supplies view model creation extras from a lazily resolved owner, and falls back to empty extras
 * when that owner has no default factory.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras by {
        val owner = ownerLazy.value
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }

}
