/*
 * Holds the labels a file item view shows for empty, filled, uploading and processing states,
 * including the optional variants. Every text may be null.
 */
package com.ixrevan.sns.internal.features.presentation.utils

internal data class UploadTexts(
    val addFileLabel: CharSequence?,
    val addOptionalFileLabel: CharSequence?,
    val documentLabel: CharSequence?,
    val optionalDocumentLabel: CharSequence?,
    val uploading: CharSequence?,
    val processing: CharSequence?,
    val optionalSuffix: CharSequence?
) {
    /**
     * Prints under the name Texts rather than the class name.
     */
    override fun toString(): String =
        "Texts(addFileLabel=$addFileLabel, addOptionalFileLabel=$addOptionalFileLabel, documentLabel=$documentLabel, " +
            "optionalDocumentLabel=$optionalDocumentLabel, uploading=$uploading, processing=$processing, " +
            "optionalSuffix=$optionalSuffix)"
}
