/*
 * Resolves the shared lazy owner on each call and returns its ViewModelStore, where ViewModelLazy
 * keeps and finds the view model.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
