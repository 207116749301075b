package app.passkey

/**
 * This is not a Throwable, so it cannot be thrown; details may be null.
 */
data class PasskeyException(
    val errorType: ErrorCode,
    val message: String,
    val details: String?)
