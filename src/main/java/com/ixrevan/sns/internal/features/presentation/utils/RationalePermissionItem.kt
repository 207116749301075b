/*
 * Reports a failure by passing the exception, together with the document picker's message, to
 * onError.
 */
package com.ixrevan.sns.internal.features.presentation.utils

internal class RationalePermissionItem(
    private val onError: suspend (exception: Exception, error: String) -> Unit,
    private val documentPicker: DocumentPicker
) {

    suspend operator fun invoke(e: Exception) {
        val error = documentPicker.getMessage()
        onError(e, error)
    }

}
