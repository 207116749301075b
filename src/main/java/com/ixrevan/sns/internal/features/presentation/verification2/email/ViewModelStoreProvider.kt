package com.ixrevan.sns.internal.features.presentation.verification2.email

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the [ViewModelStore] of the [owner] lazy value.
 */
internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading owner.value initialises the lazy owner on the first call.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
