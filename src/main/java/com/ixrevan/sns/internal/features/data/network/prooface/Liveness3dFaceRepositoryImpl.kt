/*
 * Runs the liveness websocket on the shared OkHttp client: connect opens it and stores it in
 * webSocket, the listener turns each server frame into a LivenessRepositoryResult pushed into
 * results, and send writes encoded face segments. SegmentEncoder builds those segments as JSON
 * text. results has no replay, so a collector must subscribe before connect or early events such
 * as OnStarted are not seen.
 */
package com.ixrevan.sns.internal.features.data.network.prooface

import android.graphics.Bitmap
import android.util.Base64
import android.util.Size
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessResponse
import com.ixrevan.sns.internal.features.data.model.prooface.SegmentData
import com.ixrevan.sns.internal.features.data.model.prooface.SessionConfig
import com.ixrevan.sns.internal.features.presentation.prooface.session.SegmentMeta
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * The liveness socket `ws/liveness?idDocSetType=` of the server at [baseUrl]. Each server message is a JSON
 * object `{"type": "started"|"progress"|"completed"|"idle", "payload": {...}}`; [results] gives them as
 * [Liveness3dFaceRepository.LivenessRepositoryResult]s, with the socket's failure or abnormal close ([OnError]) and normal close ([OnStopped]).
 */
internal class Liveness3dFaceRepositoryImpl(
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val json: Json,
) : Liveness3dFaceRepository() {
    /**
     * tryEmit from the socket thread never blocks it; events only wait in the 64-slot buffer for
     * subscribers already collecting.
     */
    private val events = MutableSharedFlow<LivenessRepositoryResult>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.SUSPEND)
    val results: SharedFlow<LivenessRepositoryResult> = events

    fun connect(idDocSetType: String) {
        val url = baseUrl.replaceFirst("http", "ws") + "ws/liveness?idDocSetType=$idDocSetType"
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Text that isn't a JSON object or fails to decode is still passed on, as
                // OnMessage.
                events.tryEmit(runCatching { parse(text) }.getOrElse { OnMessage(text) })
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Only a normal close (1000) ends the socket quietly; any other code breaks off the session.
                events.tryEmit(if (code == NORMAL_CLOSURE) OnStopped(code, reason) else OnError(IOException("Liveness socket closed: $code $reason")))
                // Answers the server's close so OkHttp can finish the closing handshake.
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                events.tryEmit(OnError(t))
            }
        })
    }

    /** A segment that cannot go out fails the session ([OnError]). */
    override suspend fun send(segment: SegmentData) {
        // A null socket and a false from send (socket closing, closed or its queue full) both end
        // here; emit suspends until the event is buffered.
        if (webSocket?.send(segment.payload) != true) events.emit(OnError(IOException("Liveness socket is closed")))
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
    }

    private fun parse(text: String): LivenessRepositoryResult {
        val message = json.parseToJsonElement(text).jsonObject
        val payload = message["payload"]
        // A missing type or any unlisted value falls to OnMessage with the raw text; a missing
        // payload gives a null payload, not an error.
        return when (message["type"]?.jsonPrimitive?.content) {
            "started" -> OnStarted(payload?.let { json.decodeFromJsonElement<SessionConfig>(it) })
            "progress" -> OnProgress(payload?.let { json.decodeFromJsonElement<LivenessResponse>(it) })
            "completed" -> OnCompleted(payload?.let { json.decodeFromJsonElement<LivenessResponse>(it) })
            "idle" -> OnIdle
            else -> OnMessage(text)
        }
    }
}

/** Encodes a face segment as the socket's message: label, size, JPEG (base64) and, once, the session's meta data. */
class SegmentEncoder {
    fun encode(bitmap: Bitmap, size: Size, label: String, meta: SegmentMeta?): SegmentData {
        // JPEG at quality 90; NO_WRAP keeps the base64 free of line breaks inside the JSON string.
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        return SegmentData(buildJsonObject {
            put("type", "segment")
            put("label", label)
            put("width", size.width)
            put("height", size.height)
            put("image", Base64.encodeToString(jpeg, Base64.NO_WRAP))
            // Meta values that are already JSON are kept as they are; any other value is sent as
            // its string, so 3 becomes "3".
            meta?.payload?.let { values ->
                put("meta", buildJsonObject { values.forEach { (k, v) -> put(k, v as? JsonElement ?: JsonPrimitive(v.toString())) } })
            }
        }.toString())
    }
}
