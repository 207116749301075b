/*
 * Holds the parts of a passkey assertion response; toString labels it
 * GetPasskeyAuthenticationResponse instead of the class name.
 */
package app.passkey

data class PasskeyAuthResponse(
    val clientDataJSON: String,
    val authenticatorData: String,
    val signature: String,
    val userHandle: String?,
) {
    override fun toString(): String =
        "GetPasskeyAuthenticationResponse(clientDataJSON=$clientDataJSON, authenticatorData=$authenticatorData, " +
            "signature=$signature, userHandle=$userHandle)"
}
