// Stand-in for the server's side of the NFC chip read: it checks each read the SDK sends against the document the
// level says the applicant showed (the step's "mrtd": its MRZ, or the Kinegram session's access number) and keeps
// the outcome and the skips, by document set.
package stubserver

import java.util.Base64
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class MrtdStub(private val steps: List<JsonObject>) {
    /** The reads accepted and the skips (true when the user chose to), by document set type. */
    val accepted = mutableSetOf<String>()
    val skipped = mutableMapOf<String, Boolean>()

    /** The answer to `POST resources/sdk/mrtd[/skip]`. */
    fun answer(call: String, body: JsonElement): JsonObject? = when (call) {
        "POST /resources/sdk/mrtd" -> {
            val request = body.jsonObject
            val requestId = request["requestId"]?.jsonPrimitive?.content
            val step = steps.firstOrNull { it["mrtd"]?.jsonObject?.get("requestId")?.jsonPrimitive?.content == requestId }
            val mrtd = step?.get("mrtd")?.jsonObject
            val ok = mrtd != null && if (mrtd["reader"]?.jsonPrimitive?.content == "kinegram") {
                request["accessNumber"]?.jsonPrimitive?.content == mrtd["accessNumber"]?.jsonPrimitive?.content
            } else {
                // The chip's DG1 holds the MRZ the server read from the document's photos.
                val dg1 = request["dgs"]?.jsonArray?.firstOrNull()?.jsonPrimitive?.content
                val mrz = mrtd["mrz"]?.jsonPrimitive?.content.orEmpty().replace("\n", "")
                dg1 != null && String(Base64.getDecoder().decode(dg1)).replace("\n", "") == mrz
            }
            if (ok) accepted += step!!["idDocSetType"]!!.jsonPrimitive.content
            buildJsonObject { put("status", if (ok) 1 else 0) }
        }
        "POST /resources/sdk/mrtd/skip" -> {
            val request = body.jsonObject
            skipped[request.getValue("idDocSetType").jsonPrimitive.content] = request.getValue("byUser").jsonPrimitive.boolean
            JsonObject(emptyMap())
        }
        else -> null
    }
}
