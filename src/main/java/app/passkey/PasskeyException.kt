package app.passkey

/**
 * Exception class for passkey operations
 */
class PasskeyException(
    errorType: ErrorCode, message: String, details: String?, cause: Exception?,
) : Exception(message, cause) {
  /**
   * Details are built once from the constructor arguments for reporting failures.
   */
  val details = PasskeyException2(errorType, message, details)
}
