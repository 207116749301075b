/*
 * Wraps a FragmentOwnerProvider as the initializer of the fragment's owner lazy and returns
 * whatever owner it yields.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

internal class ViewModelStoreOwnerProvider(private val fragmentProvider: FragmentOwnerProvider) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragmentProvider()
}
