/*
 * Supplies CreationExtras for building a ViewModel, taking the owner's default extras when the
 * owner has a default factory and CreationExtras.Empty otherwise.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(val ownerLazy: Lazy<Any>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading the lazy here, and not at construction, delays owner access until extras are
        // needed, and a non-owner value throws ClassCastException.
        val owner = ownerLazy.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
