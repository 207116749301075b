/*
 * Supplies ViewModel creation extras from a lazily resolved owner. It reads the owner only when
 * invoked and falls back to empty extras when the owner offers no default factory.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class CreationExtrasProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return (lazyOwner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
