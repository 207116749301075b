/*
 * Supplies ViewModel creation extras from a lazily resolved store owner, usable wherever a () ->
 * CreationExtras function is expected.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasLambda(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        // Reading value here resolves the lazy owner on first invocation, not at construction.
        val owner = viewModelLazy.value
        // Owners without a default factory yield CreationExtras.Empty instead of failing.
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
