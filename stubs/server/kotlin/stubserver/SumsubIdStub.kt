// Stand-in for the backend's reusable-ID service (the SDK's SumsubIdApi paths under resources/snsId/sdk/profile/): an
// applicant signs in to a profile with an email and the code sent to it, previews and reuses the profile's documents and
// accepts its agreement; a signed-in applicant gets an OAuth code and a session cookie that open the profile's web page
// (GET /snsId/profile?code=..., answered only with that cookie). Profiles and their documents come from the level file
// ("reusableId": {"profiles": {email: [idDocSetType, ...]}}); an email without one signs in to an empty profile. Reuse
// copies the profile's documents to the applicant (one approved document per idDocSetType, marked "reused").
package stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import kotlin.random.Random

internal class SumsubIdStub(level: JsonObject, private val newCode: () -> String) {
    private val profiles: Map<String, List<String>> = level["reusableId"]?.jsonObject?.get("profiles")?.jsonObject
        ?.mapValues { (_, docs) -> docs.jsonArray.map { it.jsonPrimitive.content } }.orEmpty()

    /** Web sessions and OAuth codes given out, each to the email it was given for. */
    private val webSessions = HashMap<String, String>()
    private val oauthCodes = HashMap<String, String>()

    /** One applicant's sign-in: the code sent to each email, the profile signed in to, its reuse and agreement. */
    class Applicant {
        val codes = HashMap<String, String>()
        val authIds = HashMap<String, String>()
        var email: String? = null
        var token: String? = null
        var reused = false
        var agreementAccepted = false
    }

    /** Answers [call] for [applicant], whose documents ([documents]) a reuse fills. */
    fun answer(applicant: Applicant, call: String, body: JsonElement, documents: MutableList<JsonObject>): MockResponse = with(applicant) {
        val field = { name: String -> (body as? JsonObject)?.get(name)?.jsonPrimitive?.content }
        val signedIn = email
        when {
            call == "POST /resources/snsId/sdk/profile/auth" -> {
                val to = field("email") ?: return status(400)
                codes[to] = newCode()
                val id = "auth-${authIds.size + 1}".also { authIds[it] = to }
                json(buildJsonObject { put("id", id) })
            }
            call == "POST /resources/snsId/sdk/profile/auth/confirm" -> {
                val to = authIds[field("id")]
                val ok = to != null && codes[to] == field("code")
                if (ok) { email = to; token = "profile-${Random.nextInt(1_000_000)}" }
                json(buildJsonObject {
                    put("status", if (ok) "verified" else "notVerified")
                    if (ok) { put("profile", buildJsonObject { put("hasDocs", !profiles[to].isNullOrEmpty()) }); put("token", token) }
                })
            }
            signedIn == null -> status(401)
            call == "POST /resources/snsId/sdk/profile/reuse/preview" ->
                json(buildJsonObject { put("documents", JsonArray(profiles[signedIn].orEmpty().map(::JsonPrimitive))) })
            call == "POST /resources/snsId/sdk/profile/reuse" -> {
                if (field("token") != token) return status(403)
                reused = true
                profiles[signedIn].orEmpty().forEach { type ->
                    documents += buildJsonObject {
                        put("id", "doc-${documents.size + 1}"); put("idDocSetType", type); put("valid", true); put("reused", true)
                    }
                }
                json(buildJsonObject { put("status", "reused") })
            }
            call == "PUT /resources/snsId/sdk/profile/agreement/accept" -> { agreementAccepted = true; status(200) }
            call == "POST /resources/snsId/sdk/profile/oauthCode" -> {
                val code = newCode().also { oauthCodes[it] = signedIn }
                val session = "s${Random.nextInt(1_000_000)}".also { webSessions[it] = signedIn }
                json(buildJsonObject { put("oauthCode", code); put("accessToken", "profile-access-$code") })
                    .setHeader("Set-Cookie", "$SESSION_COOKIE=$session; Path=/")
            }
            else -> status(404)
        }
    }

    /** The profile's web page, for the OAuth code's email and only with that email's session cookie. */
    fun page(request: RecordedRequest): MockResponse {
        val email = oauthCodes[request.requestUrl?.queryParameter("code")] ?: return status(403)
        val session = request.getHeader("Cookie")?.split(";")?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$SESSION_COOKIE=") }?.substringAfter('=')
        if (webSessions[session] != email) return status(403)
        val documents = profiles[email].orEmpty().joinToString("") { "<li>$it</li>" }
        return MockResponse().setHeader("Content-Type", "text/html")
            .setBody("<html><body><h1>$email</h1><ul>$documents</ul></body></html>")
    }

    private fun json(body: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private companion object {
        const val SESSION_COOKIE = "profile-session"
    }
}
