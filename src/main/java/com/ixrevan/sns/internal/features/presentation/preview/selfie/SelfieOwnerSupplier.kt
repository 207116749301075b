/*
 * Exposes the fragment from SelfieFragmentSupplier as a ViewModelStoreOwner, which relies on
 * SelfiePreview being one.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie

import androidx.lifecycle.ViewModelStoreOwner

internal class SelfieOwnerSupplier(private val ownerSupplier: SelfieFragmentSupplier) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerSupplier.invoke()
}
