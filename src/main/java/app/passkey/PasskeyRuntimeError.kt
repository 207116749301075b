/*
 * Unchecked error carrying a message, passkey details and code PASSKEY_ERROR.
 */
package app.passkey

class PasskeyRuntimeError(override val message:String?, val details: PasskeyException2) : RuntimeException() {
    val errorCode: String = "PASSKEY_ERROR"
}
