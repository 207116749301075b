package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Adapts FragmentOwnerProvider into a ViewModelStoreOwner supplier that returns the same fragment
 * on each call.
 */
internal class ViewModelStoreOwnerProvider(
    private val provider: FragmentOwnerProvider
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }
}
