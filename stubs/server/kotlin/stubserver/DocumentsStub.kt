// Stand-in for the backend's document uploads (POST /resources/sdk/documents, multipart; .../submit): keeps each
// applicant's uploaded pages, answers each with the warnings found in its image, and records the submission.
package stubserver

import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class DocumentsStub {
    class Upload(val idDocType: String, val side: String, val fileName: String?, val bytes: ByteArray, val warnings: List<String>)

    /** The pages each applicant (access token) uploaded, in order. */
    val uploads = HashMap<String, MutableList<Upload>>()

    /** The applicants who submitted their uploads as their document. */
    val submitted = HashSet<String>()

    fun answer(token: String, request: RecordedRequest): MockResponse {
        if (request.requestUrl?.encodedPath == "/resources/sdk/documents/submit") {
            return if (uploads[token].isNullOrEmpty()) MockResponse().setResponseCode(409)
            else MockResponse().also { submitted += token }
        }
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")
        if (boundary.isNullOrEmpty()) return MockResponse().setResponseCode(400)
        val texts = HashMap<String, String>()
        var file: Pair<String?, ByteArray>? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (fileName != null) file = fileName to part.body.readByteArray() else texts[name] = part.body.readUtf8()
            }
        }
        val (fileName, bytes) = file ?: return MockResponse().setResponseCode(400)
        val pages = uploads.getOrPut(token) { mutableListOf() }
        val upload = Upload(texts["idDocType"].orEmpty(), texts["side"].orEmpty(), fileName, bytes, warningsFor(bytes, pages))
        pages += upload
        val body = buildJsonObject {
            put("id", "doc-${pages.size}")
            put("idDocType", upload.idDocType)
            putJsonArray("warnings") { upload.warnings.forEach { add(it) } }
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
    }

    /**
     * A page that isn't an image, or whose shorter side is under [MIN_SIDE] pixels, is warned about once: the same
     * bytes sent again after the warning are taken as the applicant's choice.
     */
    private fun warningsFor(bytes: ByteArray, earlier: List<Upload>): List<String> {
        if (earlier.any { it.bytes.contentEquals(bytes) && it.warnings.isNotEmpty() }) return emptyList()
        val image = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()
        return when {
            image == null -> listOf(UNREADABLE)
            minOf(image.width, image.height) < MIN_SIDE -> listOf(LOW_RESOLUTION)
            else -> emptyList()
        }
    }

    companion object {
        const val MIN_SIDE = 600
        const val LOW_RESOLUTION = "The photo is too small to read: use one at least 600 pixels on each side."
        const val UNREADABLE = "The file is not an image we can read."
    }
}
