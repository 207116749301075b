/*
 * Gives ViewModelLazy the ViewModelStore of the lazily resolved owner, resolving that owner on the
 * first call.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.Function0

internal class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
