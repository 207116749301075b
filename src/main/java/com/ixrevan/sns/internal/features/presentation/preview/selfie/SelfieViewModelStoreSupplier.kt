/*
 * Resolves the lazy owner when invoked, not at construction, and returns that owner's view model
 * store.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class SelfieViewModelStoreSupplier(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
