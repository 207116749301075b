/*
 * Wraps a passkey creation result with its ids, type, optional attachment and username, the nested
 * response and the extension results. equals accepts only objects of exactly this runtime class
 * and then compares all seven fields. hashCode builds from the class hash by multiplying by 31 and
 * adding each field's hash, with null fields adding 0.
 */
package app.passkey

data class CreatePasskeyResponseData (
  val rawId: String,
  val authenticatorAttachment:  String ? = null,
  val type: String,
  val id: String,
  val response: CreatePasskeyResponse?,
  val clientExtensionResults: CreatePasskeyExtension?,
  val username: String ? = null,
) {
  override fun equals(other: Any?): Boolean {
    // An object of any other class, including null, is never equal, even if its fields match.
    if (other == null || other.javaClass != CreatePasskeyResponseData::class.java) return false
    if (this === other) return true
    other as CreatePasskeyResponseData
    return rawId == other.rawId &&
      authenticatorAttachment == other.authenticatorAttachment &&
      type == other.type &&
      id == other.id &&
      response == other.response &&
      clientExtensionResults == other.clientExtensionResults &&
      username == other.username
  }

  override fun hashCode(): Int {
    var result = CreatePasskeyResponseData::class.java.hashCode()
    result = 31 * result + rawId.hashCode()
    result = 31 * result + (authenticatorAttachment?.hashCode() ?: 0)
    result = 31 * result + type.hashCode()
    result = 31 * result + id.hashCode()
    // Delegates to CreatePasskeyResponse.hashCode, which keeps the hash consistent with the
    // field-wise equals.
    result = 31 * result + (response?.hashCode() ?: 0)
    result = 31 * result + (clientExtensionResults?.hashCode() ?: 0)
    result = 31 * result + (username?.hashCode() ?: 0)
    return result
  }
}
