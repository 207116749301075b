/*
 * Calls the wrapped FragmentProvider on each invoke and casts the result to ViewModelStoreOwner,
 * and a non-owner throws ClassCastException.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(val ownerProvider: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider.invoke() as ViewModelStoreOwner
    }
}
