/*
 * Holds what a passkey creation returns: client data, attestation object and four optional fields
 * that default to null. equals first rejects null and any object whose runtime class is not
 * exactly this one, then compares all six fields. hashCode seeds from the class's hash and folds
 * in each field with multiplier 31, so equal objects always hash alike.
 */
package app.passkey

data class CreatePasskeyResponse (
  val clientDataJSON: String,
  val attestationObject: String,
  val transports:  List<String>? = null,
  val authenticatorData: String? = null,
  val publicKeyAlgorithm:  Long ? = null,
  val publicKey: String? = null,
) {
  override fun equals(other: Any?): Boolean {
    // The exact class check runs before the identity check, so a null argument returns false
    // without any field access.
    if (other == null || other.javaClass != CreatePasskeyResponse::class.java) return false
    if (this === other) return true
    other as CreatePasskeyResponse
    return clientDataJSON == other.clientDataJSON &&
      attestationObject == other.attestationObject &&
      transports == other.transports &&
      authenticatorData == other.authenticatorData &&
      publicKeyAlgorithm == other.publicKeyAlgorithm &&
      publicKey == other.publicKey
  }

  override fun hashCode(): Int {
    var result = CreatePasskeyResponse::class.java.hashCode()
    result = 31 * result + clientDataJSON.hashCode()
    result = 31 * result + attestationObject.hashCode()
    // A null field adds 0, so a null transports list and an empty one hash differently.
    result = 31 * result + (transports?.hashCode() ?: 0)
    result = 31 * result + (authenticatorData?.hashCode() ?: 0)
    result = 31 * result + (publicKeyAlgorithm?.hashCode() ?: 0)
    result = 31 * result + (publicKey?.hashCode() ?: 0)
    return result
  }
}
