/*
 * Adapts a FragmentProvider into an owner initializer, so the fragment is handed out as the
 * ViewModelStoreOwner only when first needed.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val provider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
