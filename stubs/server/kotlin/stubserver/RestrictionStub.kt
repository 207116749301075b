// Stand-in for the server's access restriction of an applicant (country, VPN, unsupported documents): the restriction
// is the one of the applicant's current step in the level (a restrictedAccess step), until the server lifts it.
package stubserver

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

class RestrictionStub {
    /** Whether the restriction was lifted (as the server's operator would); reloads then get none. */
    @Volatile var lifted = false
        private set

    fun lift() {
        lifted = true
    }

    /** The answer to `GET resources/sdk/restriction` for an applicant at [step]. */
    fun answer(step: JsonObject?): JsonObject = buildJsonObject {
        put("restriction", step?.get("restriction")?.takeUnless { lifted } ?: JsonNull)
    }
}
