/*
 * Supplies CreationExtras to ViewModelLazy by resolving the shared owner lazy; an owner with a
 * default factory gives its default extras, any other owner gives CreationExtras.Empty.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>): (() -> CreationExtras) {
    override fun invoke(): CreationExtras = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
