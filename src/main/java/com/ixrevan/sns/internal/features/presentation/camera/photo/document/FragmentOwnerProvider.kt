package com.ixrevan.sns.internal.features.presentation.camera.photo.document

/**
 * Wraps one fixed CaptureFragment as a function that returns it on every call.
 */
internal class FragmentOwnerProvider(
    private val owner: CaptureFragment
) : () -> CaptureFragment {

    override fun invoke(): CaptureFragment {
        return owner
    }
}
