/*
 * Supplies ViewModel creation extras, resolving the owner from the Lazy only when invoked; owners
 * without a default factory get CreationExtras.Empty, so the caller always receives a non-null
 * value.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 返回所属对象的默认 CreationExtras；不支持默认工厂时返回空的 CreationExtras。
 */
internal class DefaultCreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
