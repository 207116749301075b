/*
 * Returns the lazy owner's view model store, so the owner is only resolved when the store is first
 * requested.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
