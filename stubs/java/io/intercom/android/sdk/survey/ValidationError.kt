// Stands in for the host library's survey answer check: no error, or an error with its message.
package io.intercom.android.sdk.survey

sealed class ValidationError {
    object NoValidationError : ValidationError()
    data class ValidationStringError(val message: String) : ValidationError()
}
