// Stand-in for the SDK's backend: a small working server on localhost (port from the setting `stub.port`, 0 = any
// free port) that holds each applicant's state (one per access token) and answers the paths the SDK's Retrofit
// interfaces call: navigation over the level's steps, applicant, config and strings, restriction, countries, exit
// survey, documents (data, uploads, submit), e-sign, reusable-ID sign-in, service log, the live socket
// (ws/iframe), which gets the new state on each move and level change, and the liveness socket (ws/liveness, LivenessStub). The level comes from a data file
// (another one when the server changes the applicant's level); the codes it "sends" are readable as lastCode.
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.Buffer
import kotlin.random.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class StubServer(levelResource: String = "basic.json") : Dispatcher() {
    private var level: JsonObject = level(levelResource)
    private var steps = level.getValue("steps").jsonArray.map { it.jsonObject }
    private val sessions = HashMap<String, Session>()
    private val server = MockWebServer().also { it.dispatcher = this }
    private val reusableId = SumsubIdStub(level, ::newCode)
    val exitSurvey = ExitSurveyStub(level)
    /** The feature flags the config sends: the level's, until a test turns others on. */
    var featureFlags: JsonElement? = level["featureFlags"]

    /** Geolocation address detection and the addresses sent. */
    val geo = GeoStub()

    /** The applicant's access restriction (restrictedAccess steps). */
    val restrictions = RestrictionStub()

    /** The NFC chip reads and skips. */
    val mrtd = MrtdStub(steps)

    /** The last code sent to the applicant (sign-in code, e-sign OTP), as they would read it. */
    @Volatile var lastCode: String? = null
        private set

    /** Email/phone codes; tests read the sent ones here. */
    val verification = VerificationStub()

    val url: String get() = server.url("/").toString()

    fun start(port: Int = Integer.getInteger("stub.port", 0)): StubServer = apply { server.start(port) }

    fun stop() {
        socketGate.countDown()
        server.shutdown()
    }

    /** Holds the live socket's connections until [releaseLiveSocket] (a slow network: the SDK's calls wait for it). */
    @Volatile private var socketGate = CountDownLatch(0)

    fun holdLiveSocket() {
        socketGate = CountDownLatch(1)
    }

    fun releaseLiveSocket() = socketGate.countDown()

    /**
     * The applicant is moved to the level of [levelResource] (its steps, config and strings; the other stubs keep the
     * first level's data): each applicant starts its steps over with a new state version, sent to its live sockets.
     */
    @Synchronized fun changeLevel(levelResource: String) {
        level = level(levelResource)
        steps = level.getValue("steps").jsonArray.map { it.jsonObject }
        sessions.values.forEach { session ->
            session.stepIndex = 0
            session.version++
            session.sockets.forEach { it.send(session.state().toString()) }
        }
    }

    private fun level(resource: String) = Json.parseToJsonElement(StubServer::class.java.getResource(resource)!!.readText()).jsonObject

    /** The applicant's state: current step, state version, e-sign and sign-in progress. */
    private inner class Session(val token: String) {
        var stepIndex = 0
        var version = 1
        var agreementAccepted = false
        var esignOtp: String? = null
        var esignStatus = "pending"
        val signIn = SumsubIdStub.Applicant()
        val documents = mutableListOf<JsonObject>()
        val documentData = HashMap<String, JsonObject>()
        val files = HashMap<String, ByteArray>()
        val sockets = mutableListOf<WebSocket>()
        val applicantData = ApplicantStub(level["applicantData"]?.jsonObject)
        val logLines = mutableListOf<JsonElement>()
        val analyticsEvents = mutableListOf<JsonElement>()
        val liveness = LivenessStub(level)
    }

    /** What the applicant with [token] has sent: remote log lines, analytics events, open live sockets. */
    @Synchronized fun logLines(token: String) = sessions[token]?.logLines.orEmpty().toList()
    @Synchronized fun analyticsEvents(token: String) = sessions[token]?.analyticsEvents.orEmpty().toList()
    @Synchronized fun openSockets(token: String) = sessions[token]?.sockets?.size ?: 0
    @Synchronized fun liveness(token: String) = sessions[token]?.liveness
    @Synchronized fun documents(token: String) = sessions[token]?.documents.orEmpty().toList()
    /** The bytes uploaded as the document with [id] ("doc-1"...). */
    @Synchronized fun file(token: String, id: String) = sessions[token]?.files?.get(id)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.path?.startsWith("/snsId/") == true) return synchronized(this) { reusableId.page(request) }
        if (request.path?.startsWith("/ws/iframe") == true) socketGate.await(30, TimeUnit.SECONDS)
        val token = request.getHeader(TOKEN_HEADER) ?: return status(401)
        val url = request.requestUrl ?: return status(400)
        val bytes = request.body.readByteArray()
        val isJson = request.getHeader("Content-Type")?.startsWith("application/json") == true
        val body = if (isJson) Json.parseToJsonElement(bytes.decodeToString()) else JsonObject(emptyMap())
        return synchronized(this) {
            exitSurvey.answer(token, "${request.method} ${url.encodedPath}", body)
                ?: geo.answer(token, "${request.method} ${url.encodedPath}", body)
                ?: sessions.getOrPut(token) { Session(token) }.answer("${request.method} ${url.encodedPath}", body, url, bytes)
        }
    }

    private fun Session.answer(call: String, body: JsonElement, url: HttpUrl, bytes: ByteArray): MockResponse = when {
        call == "GET /resources/sdk/state" -> json(state())
        call == "POST /resources/sdk/next" -> move(body, +1)
        call == "POST /resources/sdk/back" -> move(body, -1)
        call == "GET /resources/sdk/applicant" -> json(level.getValue("applicant"))
        call == "GET /resources/sdk/config" -> json(config())
        call == "GET /resources/sdk/strings" ->
            json(buildJsonObject { put("strings", level.getValue("strings")); level["agreements"]?.let { put("agreements", it) } })
        call == "GET /resources/sdk/restriction" -> json(restrictions.answer(currentStep()))
        call == "GET /resources/sdk/countries" -> json(countries())
        call.substringBefore("/applicantData/") in APPLICANT_DATA -> applicantData.answer(call, body)?.let(::json) ?: status(404)
        call == "POST /resources/sdk/documents" -> {
            val type = url.queryParameter("idDocSetType") ?: ""
            val doc = buildJsonObject {
                put("id", "doc-${documents.size + 1}")
                put("idDocSetType", type)
                put("idDocType", url.queryParameter("idDocType") ?: documentData[type]?.get("idDocType")?.jsonPrimitive?.content)
                put("country", documentData[type]?.get("country") ?: JsonNull)
                put("side", url.queryParameter("side"))
                put("valid", bytes.isNotEmpty() && DocumentsStub.accepts(bytes))
            }
            documents += doc
            files[doc.getValue("id").jsonPrimitive.content] = bytes
            json(doc)
        }
        call == "POST /resources/sdk/documents/data" -> {
            val type = body.jsonObject["idDocSetType"]?.jsonPrimitive?.content ?: ""
            documentData[type] = JsonObject(documentData[type].orEmpty() + body.jsonObject.filterValues { it != JsonNull })
            status(200)
        }
        call == "POST /resources/sdk/documents/submit" -> {
            val type = currentStep()?.get("idDocSetType")?.jsonPrimitive?.content
            val uploaded = documents.any {
                it["idDocSetType"]?.jsonPrimitive?.content == type && it["valid"]?.jsonPrimitive?.content == "true"
            }
            status(if (uploaded) 200 else 400)
        }
        call == "GET /resources/sdk/esign" -> json(esign())
        call == "POST /resources/sdk/esign/agreement" -> {
            agreementAccepted = body.jsonObject["accepted"]?.jsonPrimitive?.content == "true"
            if (agreementAccepted) esignOtp = newCode()
            json(esign())
        }
        call == "POST /resources/sdk/esign/otp" -> { esignOtp = newCode(); json(esign()) }
        call == "POST /resources/sdk/esign/submit" -> {
            val code = body.jsonObject["otp"]?.jsonObject?.get("code")?.jsonPrimitive?.content
            if (esignOtp == null || code != esignOtp) status(400) else { esignStatus = "completed"; json(esign()) }
        }
        call.startsWith("GET /resources/sdk/esign/documents/") -> {
            val index = call.substringAfterLast('/').toIntOrNull()
            esignDocuments().getOrNull(index ?: -1)?.let { pdf(it.jsonObject["fileName"]!!.jsonPrimitive.content) }
                ?: status(404)
        }
        call.substringAfter(' ').startsWith("/resources/snsId/") -> reusableId.answer(signIn, call, body, documents)
        call.startsWith("POST /resources/sdk/mrtd") -> mrtd.answer(call, body)?.let(::json) ?: status(404)
        call.substringAfter(' ').startsWith("/resources/sdk/verification/") -> verification.answer(call, body) ?: status(404)
        call.startsWith("POST /resources/serviceLogger/") -> { logLines += body; json(JsonObject(emptyMap())) }
        call == "POST /resources/sdk/analytics" -> { analyticsEvents += body; status(200) }
        call == "GET /ws/iframe" && url.queryParameter("token") == token -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@StubServer) { sockets += webSocket }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) =
                synchronized(this@StubServer) { sockets -= webSocket; webSocket.close(1000, null); Unit }
        })
        call == "GET /ws/liveness" -> liveness.upgrade()
        else -> status(404)
    }

    private fun Session.currentStep() = steps.getOrNull(stepIndex)

    private fun Session.filledByReuse(step: JsonObject) = documents.any {
        it["reused"]?.jsonPrimitive?.content == "true" && it["idDocSetType"] == step["idDocSetType"]
    }

    private fun Session.move(body: JsonElement, by: Int): MockResponse {
        val sent = body.jsonObject["version"]?.jsonPrimitive?.content
        if (sent != version.toString()) return status(409)
        stepIndex = (stepIndex + by).coerceIn(0, steps.size)
        // a document step the applicant's reused documents fill is done
        while (by > 0 && currentStep()?.let { filledByReuse(it) } == true) stepIndex++
        version++
        sockets.forEach { it.send(state().toString()) }
        return json(state())
    }

    private fun Session.state() = buildJsonObject {
        val step = currentStep()
        put("navigation", buildJsonObject {
            put("canGoBack", stepIndex > 0)
            put("canGoForward", step != null)
            put("canSkip", false)
        })
        put("step", step ?: buildJsonObject { put("stepType", "verificationCompleted") })
        put("version", version.toString())
        put("applicantReview", buildJsonObject { put("levelName", level.getValue("levelName").jsonPrimitive.content) })
    }

    /** The level config: one entry per document step of the level; the applicant's profile the level sets. */
    private fun config() = buildJsonObject {
        put("steps", JsonArray(steps.mapNotNull { step ->
            step["idDocSetType"]?.let { buildJsonObject { put("type", it); put("idDocSetType", it); step["mrtd"]?.let { m -> put("mrtd", m) }; step["idDocTypes"]?.let { t -> put("idDocTypes", t) }; step["hacksDetection"]?.let { h -> put("hacksDetection", h) }; step["flow"]?.let { f -> put("flow", f) } } }
        }))
        level["localization"]?.let { put("localization", it) }
        level["scenes"]?.let { put("scenes", it) }
        level["profile"]?.let { put("profile", it) }
        featureFlags?.let { put("featureFlags", it) }
    }

    private fun countries() = JsonArray(level.getValue("countries").jsonObject.map { (code, name) ->
        buildJsonObject {
            put("code", buildJsonObject { put("code", code) })
            put("name", buildJsonObject { put("name", name); put("key", "countries.$code") })
        }
    })

    private fun esignDocuments() = level.getValue("esign").jsonObject.getValue("documents").jsonArray

    private fun Session.esign() = buildJsonObject {
        put("status", esignStatus)
        put("config", buildJsonObject {
            // the applicant's data the level asks to confirm before signing ("esign.providedData": [{name, value}])
            level.getValue("esign").jsonObject["providedData"]?.let { put("providedData", buildJsonObject { put("data", buildJsonObject { put("fields", it) }) }) }
            put("agreement", buildJsonObject {
                put("accepted", agreementAccepted)
                put("items", level.getValue("esign").jsonObject.getValue("agreements"))
            })
            put("otp", buildJsonObject { put("confirmed", esignStatus == "completed"); put("resendTimeoutSec", 30) })
        })
        put("documents", buildJsonArray {
            esignDocuments().forEachIndexed { i, doc -> add(JsonObject(doc.jsonObject + ("index" to JsonPrimitive(i)))) }
        })
    }

    private fun newCode() = Random.nextInt(100_000, 1_000_000).toString().also { lastCode = it }

    private fun json(body: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    /** A one-page PDF that shows [title]. */
    private fun pdf(title: String): MockResponse {
        val stream = "BT /F1 18 Tf 72 720 Td ($title) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, obj -> out.length.also { out.append("${i + 1} 0 obj\n$obj\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().writeUtf8(out.toString()))
    }

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private companion object {
        const val TOKEN_HEADER = "X-Access-Token"
        val APPLICANT_DATA = setOf("GET /resources/sdk", "POST /resources/sdk")
    }
}
