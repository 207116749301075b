// Stand-in for the backend's exit survey: the options the level's config enables ("exitSurvey.options" in the level
// file; none means the survey is off) and the reasons each applicant sent, kept by access token.
package stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse

class ExitSurveyStub(private val level: JsonObject) {
    /** The reasons sent, by access token. */
    val reasons = HashMap<String, List<String>>()

    fun answer(token: String, call: String, body: JsonElement): MockResponse? = when (call) {
        "GET /resources/sdk/exitSurvey" -> MockResponse().setHeader("Content-Type", "application/json").setBody(
            buildJsonObject { level["exitSurvey"]?.jsonObject?.get("options")?.let { put("options", it) } }.toString())
        "POST /resources/sdk/exitSurvey" -> {
            reasons[token] = (body.jsonObject["reasons"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
            MockResponse().setResponseCode(204)
        }
        else -> null
    }
}
