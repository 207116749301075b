/*
 * Extension functions that write parts of a passkey sign-in request into kotlinx.serialization
 * JSON builders: the prf eval values, the largeBlob read or write entry, and the allowed
 * credentials.
 */
package app.passkey

import android.util.Base64
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal object RequestJsonWriter {
    /**
     * Writes nothing unless extensions, prf and eval are all set.
     */
    fun JsonObjectBuilder.writePrf(request: AuthGenerateOptionResponseData) {
        request.extensions?.prf?.eval?.let { eval ->
            putJsonObject("eval") { eval.forEach { (key, value) -> put(key, value) } }
        }
    }

    /**
     * Both extensions and largeBlob must be non-null, or !! throws; read takes priority, and write
     * is added only when read is not true and bytes are present.
     */
    fun JsonObjectBuilder.writeLargeBlob(request: AuthGenerateOptionResponseData) {
        request.extensions!!.largeBlob!!.let { largeBlob ->
            if (largeBlob.read == true) {
                put("read", true)
            } else {
                largeBlob.write?.let {
                    // base64url, no padding, no line breaks
                    put("write", Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
                }
            }
        }
    }

    /**
     * One object per allowed credential, in list order; an empty list leaves the array empty.
     */
    fun JsonArrayBuilder.write(request: AuthGenerateOptionResponseData) {
        request.allowCredentials.forEach {
            addJsonObject {
                put("type", it.type)
                put("id", it.id)
                putJsonArray("transports") { it.transports.forEach { add(it) } }
            }
        }
    }
}
