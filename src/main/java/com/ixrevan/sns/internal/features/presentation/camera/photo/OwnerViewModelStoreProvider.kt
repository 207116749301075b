/*
 * Returns the owner's ViewModelStore on demand; the owner is resolved from the Lazy on first
 * invoke and the same instance is reused afterwards.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从延迟获取的 ViewModelStoreOwner 中取得其 ViewModelStore。
 */
internal class OwnerViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
