/*
 * Returns the presenter from the wrapped getter, cast to ViewModelStoreOwner, and reads it again
 * on each call.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerGetter(private val getter: PresenterGetter) : Function0<ViewModelStoreOwner> {
    override operator fun invoke() = getter() as ViewModelStoreOwner;
}
