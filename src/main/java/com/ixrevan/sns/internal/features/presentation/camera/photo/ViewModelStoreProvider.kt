package com.ixrevan.sns.internal.features.presentation.camera.photo

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Turns the provider's State into a ViewModelStoreOwner.
 */
internal class ViewModelStoreProvider(
    private val vmProvider: StateProvider
) : () -> ViewModelStoreOwner {
    /**
     * This cast fails at run time if the State is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = vmProvider.invoke() as ViewModelStoreOwner
}
