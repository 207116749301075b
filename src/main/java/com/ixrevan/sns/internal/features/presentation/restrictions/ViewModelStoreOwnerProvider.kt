/*
 * Adapts FragmentProvider into a ViewModelStoreOwner supplier, so the fragment itself acts as the
 * owner behind ownerLazy.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val fragmentProvider: FragmentProvider): (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = fragmentProvider()
}
