// Stand-in for the server's applicant-data forms (applicant data, questionnaires): the fields of each form come from
// the level ("applicantData": idDocSetType to fields); the values sent are kept per applicant, and required fields
// sent without a value come back as errors keyed by the server string that says so.
package stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal class ApplicantStub(private val forms: JsonObject?) {
    private val values = HashMap<String, JsonObject>()

    /** The answer to GET/POST resources/sdk/applicantData/<idDocSetType>; null for an unknown form. */
    fun answer(call: String, body: JsonElement): JsonObject? {
        val type = call.substringAfter("/applicantData/")
        val fields = forms?.get(type)?.jsonArray ?: return null
        val errors = HashMap<String, JsonElement>()
        if (call.startsWith("POST ")) {
            val sent = body.jsonObject["values"]?.jsonObject ?: JsonObject(emptyMap())
            values[type] = JsonObject(values[type].orEmpty() + sent)
            fields.map { it.jsonObject }
                .filter { it["required"]?.jsonPrimitive?.booleanOrNull == true }
                .mapNotNull { it["id"]?.jsonPrimitive?.content }
                .filter { id -> (values.getValue(type)[id] as? JsonArray).isNullOrEmpty() }
                .forEach { id -> errors[id] = kotlinx.serialization.json.JsonPrimitive(REQUIRED) }
        }
        return buildJsonObject {
            put("fields", fields)
            put("values", values[type] ?: JsonObject(emptyMap()))
            put("errors", JsonObject(errors))
        }
    }

    private companion object {
        const val REQUIRED = "sns_data_error_fieldIsRequired"
    }
}
