// Shrinker-merged class. Role used here: the passkey plugin's error mapper; y maps a registration failure and v a sign-in failure to a PasskeyException with its ErrorCode.
package io.sentry.util

import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialInterruptedException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.exceptions.domerrors.AbortError
import androidx.credentials.exceptions.domerrors.DomError
import androidx.credentials.exceptions.domerrors.InvalidStateError
import androidx.credentials.exceptions.domerrors.NotAllowedError
import androidx.credentials.exceptions.domerrors.NotSupportedError
import androidx.credentials.exceptions.domerrors.SecurityError
import androidx.credentials.exceptions.domerrors.TimeoutError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import app.passkey.ErrorCode
import app.passkey.PasskeyException

class g_2 {
    fun y(e: Exception): PasskeyException = e as? PasskeyException ?: when (e) {
        is CreatePublicKeyCredentialDomException -> failure(e, dom(e.domError), e.type)
        is CreateCredentialCancellationException -> failure(e, ErrorCode.USER_CANCELLED, e.type)
        is CreateCredentialInterruptedException -> failure(e, ErrorCode.SYSTEM_ERROR, e.type)
        is CreateCredentialNoCreateOptionException -> failure(e, ErrorCode.NOT_HANDLED, e.type)
        is CreateCredentialProviderConfigurationException -> failure(e, ErrorCode.PLATFORM_NOT_SUPPORTED, e.type)
        is CreateCredentialUnsupportedException -> failure(e, ErrorCode.OPERATION_NOT_SUPPORTED, e.type)
        is CreateCredentialUnknownException -> failure(e, ErrorCode.UNKNOWN_ERROR, e.type)
        is CreateCredentialException -> failure(e, ErrorCode.FAILED, e.type)
        else -> other(e)
    }

    fun v(e: Exception): PasskeyException = e as? PasskeyException ?: when (e) {
        is GetPublicKeyCredentialDomException -> failure(e, dom(e.domError), e.type)
        is GetCredentialCancellationException -> failure(e, ErrorCode.USER_CANCELLED, e.type)
        is NoCredentialException -> failure(e, ErrorCode.NO_CREDENTIALS_AVAILABLE, e.type)
        is GetCredentialInterruptedException -> failure(e, ErrorCode.SYSTEM_ERROR, e.type)
        is GetCredentialProviderConfigurationException -> failure(e, ErrorCode.PLATFORM_NOT_SUPPORTED, e.type)
        is GetCredentialUnsupportedException -> failure(e, ErrorCode.OPERATION_NOT_SUPPORTED, e.type)
        is GetCredentialUnknownException -> failure(e, ErrorCode.UNKNOWN_ERROR, e.type)
        is GetCredentialException -> failure(e, ErrorCode.FAILED, e.type)
        else -> other(e)
    }

    private fun dom(error: DomError): ErrorCode = when (error) {
        is NotAllowedError -> ErrorCode.NOT_ALLOWED
        is AbortError -> ErrorCode.USER_CANCELLED
        is TimeoutError -> ErrorCode.USER_TIMEOUT
        is SecurityError -> ErrorCode.SECURITY_VIOLATION
        is InvalidStateError -> ErrorCode.EXCLUDE_CREDENTIALS_MATCH
        is NotSupportedError -> ErrorCode.OPERATION_NOT_SUPPORTED
        else -> ErrorCode.DOM_ERROR
    }

    /** A wrong credential type is an invalid response; bad request or response JSON an invalid format. */
    private fun other(e: Exception): PasskeyException = when (e) {
        is ClassCastException -> failure(e, ErrorCode.INVALID_RESPONSE, null)
        is IllegalArgumentException -> failure(e, ErrorCode.INVALID_FORMAT, null)
        else -> failure(e, ErrorCode.UNEXPECTED_ERROR, null)
    }

    private fun failure(e: Exception, code: ErrorCode, type: String?) =
        PasskeyException(code, e.message ?: e.javaClass.simpleName, type ?: e.javaClass.name, e)
}
