/*
 * Supplies view model creation extras and resolves the lazy owner only when invoked.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultCreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> Any {

    override fun invoke(): Any {
        // An owner without a default factory falls back to CreationExtras.Empty.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
    }
}
