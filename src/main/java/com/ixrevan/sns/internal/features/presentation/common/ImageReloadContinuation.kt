package com.ixrevan.sns.internal.features.presentation.common

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun DocumentsAwareViewModel.imageReload(forceReload: Boolean) {
    // A null result fires no event.
    picker.loadInstructions(forceReload)?.let {
        fireEvent(it)
    }
}

/** The coroutine the view model launches for [imageReload] (the camera, as a retake or not). */
internal class ImageReloadContinuation(
    private val viewModel: DocumentsAwareViewModel,
    private val forceReload: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.imageReload(forceReload)
}
