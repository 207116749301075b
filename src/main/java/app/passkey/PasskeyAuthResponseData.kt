/*
 * Holds a parsed passkey sign-in result with its nested assertion response, extension results and
 * username; toString prints every field under the label GetPasskeyAuthenticationResponseData.
 */
package app.passkey

data class PasskeyAuthResponseData(
    val authenticatorAttachment: String?,
    val id: String,
    val rawId: String,
    val response: PasskeyAuthResponse?,
    val type: String,
    val clientExtensionResults: AuthPasskeyExtensionResult?,
    val username: String?,
) {
    override fun toString(): String =
        "GetPasskeyAuthenticationResponseData(authenticatorAttachment=$authenticatorAttachment, id=$id, " +
            "rawId=$rawId, response=$response, type=$type, clientExtensionResults=$clientExtensionResults, " +
            "username=$username)"
}
