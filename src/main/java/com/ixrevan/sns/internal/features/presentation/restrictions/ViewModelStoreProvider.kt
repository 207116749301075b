/*
 * Supplies the ViewModelStore to ViewModelLazy through the shared owner lazy, so the store and the
 * creation extras come from the same owner.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>): (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
