// Stand-in for the SDK's backend: a small working server on localhost (port from the setting `stub.port`, 0 = any
// free port) that holds each applicant's state and answers the paths the SDK's Retrofit interfaces call.
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StubServer(levelResource: String = "basic.json") : Dispatcher() {
    private val level: JsonObject = Json.parseToJsonElement(
        StubServer::class.java.getResource(levelResource)!!.readText()).jsonObject
    private val steps = level.getValue("steps").jsonArray.map { it.jsonObject }
    private val server = MockWebServer().also { it.dispatcher = this }

    /** Index of the applicant's current step; steps.size means the level is done. */
    @Volatile var stepIndex = 0
        private set
    @Volatile private var version = 1

    val url: String get() = server.url("/").toString()

    fun start(port: Int = Integer.getInteger("stub.port", 0)): StubServer = apply { server.start(port) }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return status(400)
        val body = request.body.readUtf8()
        return synchronized(this) {
            when {
                path == "/resources/sdk/state" && request.method == "GET" -> json(state())
                path == "/resources/sdk/next" && request.method == "POST" -> move(body, +1)
                path == "/resources/sdk/back" && request.method == "POST" -> move(body, -1)
                else -> status(404)
            }
        }
    }

    private fun move(body: String, by: Int): MockResponse {
        val sent = Json.parseToJsonElement(body).jsonObject["version"]?.jsonPrimitive?.content
        if (sent != version.toString()) return status(409)
        stepIndex = (stepIndex + by).coerceIn(0, steps.size)
        version++
        return json(state())
    }

    private fun state(): JsonObject {
        val done = stepIndex >= steps.size
        val step = if (done) buildJsonObject { put("stepType", "verificationCompleted") } else steps[stepIndex]
        return buildJsonObject {
            put("navigation", buildJsonObject {
                put("canGoBack", stepIndex > 0)
                put("canGoForward", !done)
                put("canSkip", false)
            })
            put("step", step)
            put("version", version.toString())
            put("applicantReview", buildJsonObject { put("levelName", level.getValue("levelName").jsonPrimitive.content) })
        }
    }

    private fun json(body: JsonObject) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun status(code: Int) = MockResponse().setResponseCode(code)
}
