/*
 * Returns the given MrtdReadFragment as the ViewModelStoreOwner for MrtdReadFragment's owner lazy.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

internal class FragmentOwnerProvider(private val fragment: MrtdReadFragment) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragment
}
