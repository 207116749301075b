/*
 * Returns the same SelfiePreview instance on every call.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie

internal class SelfieFragmentSupplier(private val fragment: SelfiePreview) : () -> SelfiePreview {
    override fun invoke(): SelfiePreview = fragment
}
