// Stand-in for the backend's email/phone code service: sends (generates) a random 6-digit code per identifier,
// checks the typed one against it, and refuses a wrong one (HTTP 400 with an error body naming the error:
// {"errorName": "invalidCode", "description": ...}); it answers the phone's status with the phone number
// verified last. Tests read a sent code with codeFor, as the person
// would read it in their mail or SMS; the SDK never sees it.
package stubserver

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import kotlin.random.Random

class VerificationStub {
    private val codes = HashMap<String, String>()
    private val identifiers = HashMap<String, String>()
    private val phones = HashSet<String>()
    private var verifiedPhone: String? = null

    /** The last code sent to [identifier] (an email or phone number), or null if none was sent. */
    @Synchronized
    fun codeFor(identifier: String): String? = codes[identifier]

    /**
     * `POST resources/sdk/verification/{email|phone}/code`, `POST resources/sdk/verification/check` and
     * `GET resources/sdk/verification/phone/status`.
     */
    @Synchronized
    internal fun answer(call: String, body: JsonElement): MockResponse? {
        val fields = body.jsonObject
        return when {
            call.matches(Regex("POST /resources/sdk/verification/(email|phone)/code")) -> {
                val identifier = fields["identifier"]?.jsonPrimitive?.content?.takeIf { it.isNotBlank() }
                    ?: return MockResponse().setResponseCode(400)
                val id = "verification-${identifiers.size + 1}"
                identifiers[id] = identifier
                if (call.endsWith("/phone/code")) phones += identifier
                codes[identifier] = Random.nextInt(1_000_000).toString().padStart(CODE_LENGTH, '0')
                json(buildJsonObject { put("verificationId", id); put("codeLength", CODE_LENGTH); put("resendIn", RESEND_IN) })
            }
            call == "POST /resources/sdk/verification/check" -> {
                val identifier = identifiers[fields["verificationId"]?.jsonPrimitive?.content]
                val code = fields["code"]?.jsonPrimitive?.content
                if (identifier == null || code == null || codes[identifier] != code) error("invalidCode", "The code does not match the one sent")
                else {
                    if (identifier in phones) verifiedPhone = identifier
                    json(buildJsonObject { put("status", "verified") })
                }
            }
            call == "GET /resources/sdk/verification/phone/status" -> json(buildJsonObject { put("phone", verifiedPhone) })
            else -> null
        }
    }

    private fun error(name: String, description: String) =
        json(buildJsonObject { put("errorName", name); put("description", description) }).setResponseCode(400)

    private fun json(body: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private companion object {
        const val CODE_LENGTH = 6
        const val RESEND_IN = 60L
    }
}
