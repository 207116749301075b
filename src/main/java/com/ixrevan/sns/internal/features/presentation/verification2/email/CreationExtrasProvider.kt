/*
 * Supplies ViewModel creation extras lazily, resolving the owner only when invoked.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides [CreationExtras] from the owner of the ViewModel provided by [owner].
 */
internal class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val value = owner.value
        return if (value is HasDefaultViewModelProviderFactory) {
            return value.defaultViewModelCreationExtras
        } else {
            // An owner without a default factory gets empty extras rather than an error.
            CreationExtras.Empty
        }

    }
}
