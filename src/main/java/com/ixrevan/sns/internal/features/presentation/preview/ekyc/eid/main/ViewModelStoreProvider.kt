/*
 * Returns the ViewModelStore of an owner taken from the lazy at invoke time, not at construction,
 * and a value that is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(val ownerLazy: Lazy<Any>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerLazy.value as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
