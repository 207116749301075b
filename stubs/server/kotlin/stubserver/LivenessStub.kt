// Stand-in for the backend's liveness check socket (GET ws/liveness): on open it starts a session (a new key, the
// level's "liveness.requiredFragments", 3 by default) and then reports it waiting for faces; it answers each face
// segment it receives: an "OK" segment that holds a readable image counts for its session, a "NOT_ALIGNED" one is
// noted, and the session completes once enough counted. A new socket is a new session, counted afresh. It keeps what
// it got (segments of all sessions, the last one-time meta: device integrity and calibration) for the tests, and
// can break off the open session (the socket closed with an internal-error code).
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayInputStream
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlin.random.Random

class LivenessStub(level: JsonObject) {
    class Segment(val label: String, val width: Int, val height: Int, val readable: Boolean)

    private val required = level["liveness"]?.jsonObject?.get("requiredFragments")?.jsonPrimitive?.int ?: 3
    val segments = CopyOnWriteArrayList<Segment>()
    @Volatile var meta: JsonObject? = null
    @Volatile var completed = false
    @Volatile private var open: WebSocket? = null

    /** Breaks off the open session: closes its socket with 1011 (internal error). */
    fun drop() {
        open?.close(1011, "session interrupted")
    }

    private fun WebSocket.reply(type: String, answer: String? = null) = send(buildJsonObject {
        put("type", type)
        put("payload", buildJsonObject { if (answer != null) put("answer", answer) })
    }.toString())

    fun upgrade(): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        /** The OK segments with a readable image this session counted. */
        private var counted = 0

        override fun onOpen(webSocket: WebSocket, response: Response) {
            open = webSocket
            webSocket.send(buildJsonObject {
                put("type", "started")
                put("payload", buildJsonObject {
                    put("sessionKey", "liveness-${Random.nextInt(1_000_000)}")
                    put("requiredFragments", required)
                    put("calibrationDisabled", false)
                })
            }.toString())
            // the session's state, right after the start
            webSocket.reply("progress", "IGNORED")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = Json.parseToJsonElement(text).jsonObject
            if (message["type"]?.jsonPrimitive?.content != "segment") return
            message["meta"]?.jsonObject?.let { meta = it }
            val bytes = Base64.getDecoder().decode(message.getValue("image").jsonPrimitive.content)
            val readable = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull() != null
            val label = message.getValue("label").jsonPrimitive.content
            segments += Segment(label, message.getValue("width").jsonPrimitive.int, message.getValue("height").jsonPrimitive.int, readable)
            if (label == "OK" && readable) counted++
            when {
                label == "OK" && readable && counted >= required && !completed -> {
                    completed = true
                    webSocket.reply("progress", "OK")
                    webSocket.reply("completed", "OK")
                }
                else -> webSocket.reply("progress", if (readable) label else "ERROR")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }
    })
}
