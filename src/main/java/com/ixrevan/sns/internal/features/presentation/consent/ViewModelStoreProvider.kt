/*
 * Returns the view model store of the owner held by the lazy, read on each call.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore by { viewModelLazy.value.viewModelStore }
