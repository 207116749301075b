package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's view model store and defers creating the lazy owner until the first invoke.
 */
internal class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke() = ownerLazy.value.viewModelStore
}
