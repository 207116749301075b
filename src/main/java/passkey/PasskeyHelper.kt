/*
 * Converts passkey options into the JSON strings Credential Manager takes for WebAuthn creation
 * and sign-in, and reads the returned credential JSON back into the response data classes. Request
 * building hands each nested object or array to the OptionsJsonWriter or RequestJsonWriter members
 * reached through with, while parsing relies on the small JsonObject readers at the end. In those
 * readers, optional fields come back null and a missing required field throws
 * IllegalArgumentException. Apart from the two fields created at construction the class keeps no
 * state, so its methods can be called in any order.
 */
package passkey

import android.content.Context
import android.util.Base64
import androidx.credentials.CredentialManager
import app.passkey.AuthGenerateOptionResponseData
import app.passkey.AuthPasskeyExtensionResult
import app.passkey.CreatePasskeyExtension
import app.passkey.CreatePasskeyExtensionProps
import app.passkey.CreatePasskeyResponse
import app.passkey.CreatePasskeyResponseData
import app.passkey.LargeBlobExtensionAuthOutput
import app.passkey.LargeBlobExtensionRegistrationOutput
import app.passkey.OptionsJsonWriter
import app.passkey.PasskeyAuthResponse
import app.passkey.PasskeyAuthResponseData
import app.passkey.PrfExtensionOutput
import app.passkey.RegisterGenerateOptionData
import app.passkey.RequestJsonWriter
import io.sentry.util.g_2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Turns the channel's options into Credential Manager's WebAuthn request JSON and its response
 * JSON back into the channel's response objects; holds the credential manager and error mapper.
 */
class PasskeyHelper(context: Context) {
    /**
     * Built from the context passed in; none of this class's own methods read it.
     */
    val credentialManager = CredentialManager.create(context)
    val errorMapper = g_2()

    /**
     * Writes the creation options under the WebAuthn creation-option field names and returns the
     * object as compact JSON text.
     */
    fun buildCreateRequest(options: RegisterGenerateOptionData): String = with(OptionsJsonWriter) {
        buildJsonObject {
            put("challenge", options.challenge)
            putJsonObject("rp") { writeRp(options) }
            putJsonObject("user") { writeUser(options) }
            putJsonArray("pubKeyCredParams") { writePublicKeyCredParams(options) }
            put("timeout", options.timeout)
            put("attestation", options.attestation)
            putJsonArray("excludeCredentials") { writeExcludeCredentials(options) }
            putJsonObject("authenticatorSelection") { writeAuthenticatorSelection(options) }
            // Unlike the sign-in request, the extensions key is always present here, even when the
            // writer adds nothing to it.
            putJsonObject("extensions") { write(options) }
            // A null hints or attestationFormats list becomes an empty array rather than being
            // left out; see strings.
            put("hints", strings(options.hints))
            put("attestationFormats", strings(options.attestationFormats))
        }.toString()
    }

    /** The extensions object is written only when the options carry extensions. */
    fun buildAuthRequest(request: AuthGenerateOptionResponseData): String = with(RequestJsonWriter) {
        // Same pattern for sign-in, with RequestJsonWriter filling the allowCredentials array and
        // the extension sub-objects.
        buildJsonObject {
            put("challenge", request.challenge)
            put("rpId", request.rpId)
            putJsonArray("allowCredentials") { write(request) }
            put("timeout", request.timeout)
            put("userVerification", request.userVerification)
            put("hints", strings(request.hints))
            // Each sub-object is written only when its extension is non-null, so extensions with
            // neither prf nor largeBlob give an empty extensions object.
            request.extensions?.let { extensions ->
                putJsonObject("extensions") {
                    if (extensions.prf != null) putJsonObject("prf") { writePrf(request) }
                    if (extensions.largeBlob != null) putJsonObject("largeBlob") { writeLargeBlob(request) }
                }
            }
        }.toString()
    }

    /** username is not in the response JSON; the caller passes the one of the request. */
    fun parseCreateResponse(json: JsonObject, username: String?): CreatePasskeyResponseData {
        // When response or clientExtensionResults is absent, the matching field is null; a present
        // value that is not an object throws from jsonObject.
        val response = json["response"]?.jsonObject
        val extensions = json["clientExtensionResults"]?.jsonObject
        // rawId, type and id must be non-null strings; if any one is missing, required throws and
        // nothing is returned.
        return CreatePasskeyResponseData(
            rawId = json.required("rawId"),
            authenticatorAttachment = json.string("authenticatorAttachment"),
            type = json.required("type"),
            id = json.required("id"),
            response = response?.let {
                // clientDataJSON and attestationObject are required. A publicKeyAlgorithm that is
                // not an integer becomes null through longOrNull, and an absent transports array
                // gives null rather than an empty list.
                CreatePasskeyResponse(
                    it.required("clientDataJSON"), it.required("attestationObject"),
                    it["transports"]?.jsonArray?.map { transport -> transport.jsonPrimitive.content },
                    it.string("authenticatorData"), it["publicKeyAlgorithm"]?.jsonPrimitive?.longOrNull,
                    it.string("publicKey"),
                )
            },
            clientExtensionResults = extensions?.let {
                // credProps.rk falls back to false when it is absent or not a boolean, whereas
                // largeBlob's supported flag stays nullable.
                CreatePasskeyExtension(
                    it.objectOf("credProps")?.let { props -> CreatePasskeyExtensionProps(props.flag("rk") ?: false) },
                    prf(it),
                    it.objectOf("largeBlob")?.let { blob -> LargeBlobExtensionRegistrationOutput(blob.flag("supported")) },
                )
            },
            username = username,
        )
    }

    /** The assertion names no user, so username stays null. */
    fun parseAuthResponse(json: JsonObject): PasskeyAuthResponseData {
        // The same absent-means-null rule as creation applies; here id, rawId and type are the
        // required fields.
        val response = json["response"]?.jsonObject
        val extensions = json["clientExtensionResults"]?.jsonObject
        return PasskeyAuthResponseData(
            authenticatorAttachment = json.string("authenticatorAttachment"),
            id = json.required("id"),
            rawId = json.required("rawId"),
            response = response?.let {
                // userHandle is the only optional field of the assertion response; the other three
                // throw when missing.
                PasskeyAuthResponse(
                    it.required("clientDataJSON"), it.required("authenticatorData"),
                    it.required("signature"), it.string("userHandle"),
                )
            },
            type = json.required("type"),
            clientExtensionResults = extensions?.let {
                // The largeBlob blob arrives as unpadded base64url text and is decoded to bytes,
                // while appid and written stay nullable flags.
                AuthPasskeyExtensionResult(
                    it.flag("appid"),
                    prf(it),
                    it.objectOf("largeBlob")?.let { blob ->
                        LargeBlobExtensionAuthOutput(blob.flag("written"), blob.string("blob")?.let(::fromBase64Url))
                    },
                )
            },
            username = null,
        )
    }

    /**
     * Shared by both parsers. Each results entry is kept as its primitive's text, so
     * {"first":"abc"} maps first to abc; an entry that is not a primitive throws.
     */
    private fun prf(extensions: JsonObject): PrfExtensionOutput? = extensions.objectOf("prf")?.let { prf ->
        PrfExtensionOutput(prf.flag("enabled"), prf.objectOf("results")?.mapValues { it.value.jsonPrimitive.content })
    }

    /**
     * Each element is cast to String?, so a non-string element throws ClassCastException, and a
     * null element becomes JSON null.
     */
    private fun strings(values: List<*>?) = JsonArray(values.orEmpty().map { JsonPrimitive(it as String?) })

    /**
     * Accepts the URL-safe alphabet without padding; Android's Base64 throws
     * IllegalArgumentException on malformed input.
     */
    private fun fromBase64Url(value: String) = Base64.decode(value, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    /**
     * Null when the key is absent or holds JSON null; an object or array value throws instead.
     */
    private fun JsonObject.string(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    /**
     * Missing and JSON-null values both fail here, with a message naming the key, for example
     * "Missing rawId in the response".
     */
    private fun JsonObject.required(key: String) = requireNotNull(string(key)) { "Missing $key in the response" }

    /**
     * Null for an absent key, JSON null, or a primitive that is not a boolean, such as "yes".
     */
    private fun JsonObject.flag(key: String) = this[key]?.jsonPrimitive?.booleanOrNull

    /**
     * Null only when the key is absent; a value that is not an object throws.
     */
    private fun JsonObject.objectOf(key: String) = this[key]?.jsonObject
}
