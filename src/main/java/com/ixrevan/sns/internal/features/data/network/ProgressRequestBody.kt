/*
 * Streams a file upload in 8 KiB reads, reporting percentage progress to an UploadListener only
 * when the whole percent changes.
 */
package com.ixrevan.sns.internal.features.data.network

import com.ixrevan.sns.internal.features.data.utils.UploadListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source
import java.io.File

/** Sends [file] as is, telling [listener] each new whole percentage sent. */
internal class ProgressRequestBody(private val file: File, private val listener: UploadListener) : RequestBody() {
    override fun contentType() = "application/octet-stream".toMediaType()

    override fun contentLength() = file.length()

    override fun writeTo(sink: BufferedSink) {
        // At least 1 so an empty file can't divide by zero; such a file reports nothing, as the
        // first read ends the loop.
        val total = contentLength().coerceAtLeast(1)
        var sent = 0L
        var reported = -1
        file.source().use { source ->
            val buffer = Buffer()
            while (true) {
                val read = source.read(buffer, 8192)
                if (read == -1L) break
                sink.write(buffer, read)
                sent += read
                // E.g. 20,000 bytes: 8192 gives 40, 16384 gives 81, the last 3616 give 100;
                // reported starts at -1, so the first read always reports.
                val percent = (sent * 100 / total).toInt()
                if (percent != reported) listener.onUploadProgress(percent).also { reported = percent }
            }
        }
    }
}
