/*
 * Provides the ViewModelStore of a lazily resolved owner as a () -> ViewModelStore function.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        // The owner is resolved on the first invocation, not at construction.
        return viewModelLazy.value.viewModelStore
    }
}
