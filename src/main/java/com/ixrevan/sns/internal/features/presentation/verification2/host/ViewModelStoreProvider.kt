/*
 * Reads the owner's ViewModelStore on each call, forcing the lazy owner first. A Fragment owner
 * must be attached by then, or it throws.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelStoreProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}
