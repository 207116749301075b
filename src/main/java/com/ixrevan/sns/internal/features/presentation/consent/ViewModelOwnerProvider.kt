/*
 * Each call asks the wrapped provider for the fragment and uses it as the store owner.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(
    private val fragmentProvider: () -> Fragment
) : () -> ViewModelStoreOwner by { fragmentProvider() }
