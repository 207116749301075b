package com.ixrevan.sns.internal.ml.core

import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.tensorflow.lite.Interpreter
import java.io.Closeable
import java.nio.ByteBuffer
import kotlin.math.ceil

/** Where a model's bytes come from. */
abstract class ModelSource {
    abstract fun mapModelBuffer(): ByteBuffer
}

/** Run times of a model, in milliseconds. */
class LatencyStats {
    val samples = mutableListOf<Long>()
    var closed = false

    /** The nearest-rank [percent] percentile of the samples, -1 when there are none. */
    fun percentile(percent: Double): Long {
        if (samples.isEmpty()) return -1
        val sorted = samples.sorted()
        return sorted[(ceil(percent / 100 * sorted.size).toInt() - 1).coerceIn(0, sorted.lastIndex)]
    }
}

/** Holds a loaded model's bytes until closed. */
class ModelHandle : Closeable {
    var buffer: ByteBuffer? = null
    override fun close() { buffer = null }
}

/**
 * Runs one model of [source] on its own single thread: [initialize] loads it, [infer] maps an input
 * tensor through it and records the run time, [close] reports the run times (MlModelExecution) and
 * frees it.
 */
abstract class InferenceRunner(private val source: ModelSource, private val scope: CoroutineScope) {
    val latencyStats = LatencyStats()
    var interpreter: Interpreter? = null

    /** The model's mapped bytes, released last. */
    val handle = ModelHandle()
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1)
    private var input: Any? = null
    private var output: FloatArray? = null

    abstract fun modelName(): String

    protected abstract val outputSize: Int

    suspend fun initialize(): InferenceResult = withContext(dispatcher) {
        runCatching {
            if (interpreter == null) {
                handle.buffer = source.mapModelBuffer()
                interpreter = Interpreter(handle.buffer!!)
            }
            DetectionAccepted()
        }.getOrElse {
            Logger2.d(TAG, "Model ${modelName()} not loaded: ${it.message}")
            ErrorResult(it)
        }
    }

    /** The model's output for the [tensor] given, null when the model is not loaded. */
    protected suspend fun infer(tensor: Any): FloatArray? = withContext(dispatcher) {
        input = tensor
        RunInferenceLambda(this@InferenceRunner).invoke(this)
        output.also { input = null; output = null }
    }

    /** Runs the model on the pending input; called on the runner's thread. */
    fun runInference() {
        val tensor = input ?: return
        val interpreter = interpreter ?: return
        val start = System.currentTimeMillis()
        val result = FloatArray(outputSize)
        interpreter.run(tensor, result)
        if (!latencyStats.closed) latencyStats.samples += System.currentTimeMillis() - start
        output = result
    }

    fun close() {
        scope.launch(dispatcher) { ReportAndCloseLambda(this@InferenceRunner).invoke(this) }
    }

    private companion object {
        const val TAG = "InferenceRunner"
    }
}
