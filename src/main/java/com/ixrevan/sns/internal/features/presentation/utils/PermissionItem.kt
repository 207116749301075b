package com.ixrevan.sns.internal.features.presentation.utils

internal class PermissionItem(
    private val documentPicker: DocumentPicker,
    private val onResult: suspend (result: Any?) -> Unit,
    private val onError: suspend (error: Throwable, message: String) -> Unit
) {

    /**
     * Catches any Throwable, not only Exception; onError always receives the picker's current
     * message.
     */
    suspend operator fun invoke(list: List<Any?>) {
        // A failure while delivering the result is reported through onError as well
        runCatching {
            onResult(documentPicker.pickDocuments(list))
        }.onFailure {
            onError(it, documentPicker.getMessage())
        }
    }
}
