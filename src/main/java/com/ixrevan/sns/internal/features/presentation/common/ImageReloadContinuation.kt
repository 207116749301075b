package com.ixrevan.sns.internal.features.presentation.common

internal suspend fun DocumentsAwareViewModel.imageReload(forceReload: Boolean) {
    // A null result fires no event.
    picker.loadInstructions(forceReload)?.let {
        fireEvent(it)
    }
}
