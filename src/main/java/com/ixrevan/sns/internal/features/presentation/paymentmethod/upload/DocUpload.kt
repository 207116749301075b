/*
 * Holds one upload item's texts, file chooser and primary-button state for the upload screen.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

internal data class DocUpload(
    val title: String,
    val subtitle: String,
    val body: CharSequence?,
    val disclaimer: CharSequence?,
    val fileChooser: FileChooser,
    val primaryButton: UploadButtonState
) : UploadItem()
