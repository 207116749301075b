/*
 * Extension functions that fill kotlinx.serialization JSON builders with parts of passkey
 * registration options: extensions, excluded credentials, relying party, user, key parameters and
 * authenticator selection. Each one only adds fields to the builder it is called on, so the caller
 * picks the enclosing keys.
 */
package app.passkey

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal object OptionsJsonWriter {
    /**
     * credProps is always written. prf appears only when present, and it holds an eval object only
     * when eval is set, so a prf without eval writes an empty object; each eval entry is copied as
     * a key and its value.
     */
    fun JsonObjectBuilder.write(options: RegisterGenerateOptionData) {
        with(options.extensions) {
            put("credProps", credProps)
            prf?.let {
                put("prf", buildJsonObject {
                    it.eval?.let { eval -> putJsonObject("eval") { eval.forEach { (key, value) -> put(key, value) } } }
                })
            }
            // The object is added only when largeBlob is set, and a null support is written as
            // preferred.
            if (largeBlob != null) {
                putJsonObject("largeBlob") {
                    largeBlob.let {
                        put("support", it?.support ?: "preferred")
                    }
                }
            }
        }
    }

    /**
     * Adds one object per excluded credential, in list order, with its transports as a string
     * array; an empty list adds nothing.
     */
    fun JsonArrayBuilder.writeExcludeCredentials(options: RegisterGenerateOptionData) {
        options.excludeCredentials.forEach {
            addJsonObject {
                put("type", it.type)
                put("id", it.id)
                putJsonArray("transports") { it.transports.forEach { add(it) } }
            }
        }
    }

    fun JsonObjectBuilder.writeRp(options: RegisterGenerateOptionData) {
        with(options.rp) {
            put("name", name)
            put("id", id)
        }
    }

    fun JsonObjectBuilder.writeUser(options: RegisterGenerateOptionData) {
        with(options.user) {
            put("id", id)
            put("name", name)
            put("displayName", displayName)
        }
    }

    /**
     * One object per key parameter, in the list's order.
     */
    fun JsonArrayBuilder.writePublicKeyCredParams(options: RegisterGenerateOptionData) {
        options.pubKeyCredParams.forEach {
            addJsonObject {
                put("type", it.type)
                put("alg", it.alg)
            }
        }
    }

    /**
     * Writes the four selection fields under their WebAuthn member names.
     */
    fun JsonObjectBuilder.writeAuthenticatorSelection(options: RegisterGenerateOptionData) {
        with(options.authenticatorSelection) {
            put("residentKey", residentKey)
            put("userVerification", userVerification)
            put("requireResidentKey", requireResidentKey)
            put("authenticatorAttachment", authenticatorAttachment)
        }
    }
}
