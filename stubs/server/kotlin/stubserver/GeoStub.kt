// Stand-in for the backend's geolocation proof of address: it finds the place of its table (geo-places.json) whose
// radius holds the coordinates sent, nearest first. A place marked "vpn" (a hosting data centre) answers a VPN
// warning, no place "not detected", else the place's address as form fields. The address sent back is kept per
// applicant (access token) once its required fields are filled.
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.mockwebserver.MockResponse
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GeoStub {
    private val places = Json.parseToJsonElement(GeoStub::class.java.getResource("geo-places.json")!!.readText())
        .jsonArray.map { it.jsonObject }

    /** The addresses sent (field id to value), by access token. */
    val submitted = HashMap<String, Map<String, String?>>()

    fun answer(token: String, call: String, body: JsonElement): MockResponse? = when (call) {
        "POST /resources/sdk/geo/address" -> json(detect(body.jsonObject.number("latitude"), body.jsonObject.number("longitude")))
        "POST /resources/sdk/geo/submit" -> {
            val fields = body.jsonObject.getValue("fields").jsonObject.mapValues { (_, v) -> v.jsonPrimitive.contentOrNull }
            if (REQUIRED.any { fields[it].isNullOrBlank() }) MockResponse().setResponseCode(400)
            else { submitted[token] = fields; MockResponse().setResponseCode(204) }
        }
        "POST /resources/sdk/geo/request" -> MockResponse().setResponseCode(204)
        else -> null
    }

    private fun detect(latitude: Double, longitude: Double): JsonObject {
        val place = places.map { it to distanceKm(latitude, longitude, it.number("latitude"), it.number("longitude")) }
            .filter { (place, km) -> km <= place.number("radiusKm") }.minByOrNull { it.second }?.first
        return buildJsonObject {
            put("countdownSec", COUNTDOWN_SEC)
            when {
                place == null -> put("status", "notDetected")
                place["vpn"]?.jsonPrimitive?.content == "true" -> {
                    put("status", "vpn")
                    putJsonArray("violations") { add("vpn") }
                }
                else -> {
                    put("status", "detected")
                    putJsonArray("fields") {
                        FIELDS.forEach { ref ->
                            addJsonObject {
                                put("id", ref); put("ref", ref); put("required", ref in REQUIRED)
                                put("value", place[ref]?.jsonPrimitive?.content)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Great-circle distance in km. */
    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    private fun JsonObject.number(key: String) = getValue(key).jsonPrimitive.double

    private fun json(body: JsonElement) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private companion object {
        val FIELDS = listOf("country", "town", "street", "buildingNumber", "postCode")
        val REQUIRED = setOf("country", "town")
        const val COUNTDOWN_SEC = 10
    }
}
