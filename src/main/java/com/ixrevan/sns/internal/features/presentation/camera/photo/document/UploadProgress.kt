/*
 * Pairs an upload progress value with its text.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

data class UploadProgress(
    val progress: Int,
    @JvmField
    val text: CharSequence
) {
    /**
     * Hashes the same two fields that the generated equals compares.
     */
    override fun hashCode(): Int = text.hashCode() * 31 + progress.hashCode()

    override fun toString(): String = "UploadProgress(text=$text, progress=$progress)"
}
