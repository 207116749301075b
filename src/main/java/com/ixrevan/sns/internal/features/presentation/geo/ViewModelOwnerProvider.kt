/*
 * Exposes the GeoScreen as a ViewModelStoreOwner, getting it from the screen provider on each
 * call.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(private val geoScreenProvider: GeoScreenProvider) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return geoScreenProvider.invoke()
    }
}
