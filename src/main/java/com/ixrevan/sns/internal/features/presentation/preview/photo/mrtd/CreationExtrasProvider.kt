/*
 * Supplies CreationExtras to ViewModelLazy from a lazily resolved ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.Function0

internal class CreationExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        // Reading ownerLazy resolves the owner on first use. Owners that don't implement
        // HasDefaultViewModelProviderFactory get CreationExtras.Empty.
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
