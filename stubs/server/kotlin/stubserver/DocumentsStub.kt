// Stand-in for the backend's check of uploaded document images (StubServer's POST /resources/sdk/documents answer):
// a page is taken as valid only when it is a PDF or an image big enough to read.
package stubserver

import java.io.ByteArrayInputStream
import javax.imageio.ImageIO

object DocumentsStub {
    const val MIN_SIDE = 600

    /** Whether the page [bytes] are a PDF, or an image whose shorter side has at least [MIN_SIDE] pixels. */
    fun accepts(bytes: ByteArray): Boolean {
        if (bytes.take(5).toByteArray().decodeToString() == "%PDF-") return true
        val image = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull() ?: return false
        return minOf(image.width, image.height) >= MIN_SIDE
    }
}
