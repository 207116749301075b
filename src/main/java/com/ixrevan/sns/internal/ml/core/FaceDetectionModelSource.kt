/*
 * Supplies the face detection model by memory-mapping its tflite asset into a read-only buffer.
 * Two sources built on the same Context compare and hash equal.
 */
package com.ixrevan.sns.internal.ml.core

import android.content.Context
import com.ixrevan.sns.internal.core.common.classNameOf
import com.ixrevan.sns.internal.log.Logger2
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

internal class FaceDetectionModelSource(private val context: Context) : ModelSource() {

    /**
     * Maps only the asset's byte range, starting at startOffset for declaredLength bytes. The
     * mapping stays usable after the stream and descriptor are closed. openFd fails if the asset
     * is stored compressed.
     */
    override fun mapModelBuffer(): ByteBuffer {
        Logger2.logger.d(FACE_DETECT_TAG, "Loading MlModel $TFLITE_MODEL from assets", null)
        with(context.assets.openFd(TFLITE_MODEL)) {
            return use {
                FileInputStream(this.fileDescriptor).use { stream ->
                    stream.channel
                        .map(FileChannel.MapMode.READ_ONLY, this.startOffset, this.declaredLength)
                }
            }
        }
    }

    override fun toString() = "${classNameOf(this)}: $TFLITE_MODEL"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FaceDetectionModelSource) return false

        return context == other.context
    }

    // Combines the context hash with two fixed terms.
    override fun hashCode(): Int {
        return (context.hashCode() * 31 + 682028400) * 31 + 201656736
    }

    companion object {
        private const val FACE_DETECT_TAG = "MlSolution.TfFaceDetection"
        const val TFLITE_MODEL = "face_detection_short_range.tflite"
    }

}
