/*
 * Groups an error code with a message and optional details.
 */
package app.passkey

data class PasskeyException2(
    val errorType: ErrorCode,
    val message: String,
    val details: String?)
