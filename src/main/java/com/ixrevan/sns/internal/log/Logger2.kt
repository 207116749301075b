package com.ixrevan.sns.internal.log

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Remote log destinations a [Logger2] can write to besides logcat ([Logger2.withTypes]).
 */
enum class LoggerType { KIBANA }

/**
 * A log destination besides logcat. The data layer adds the remote service logger with
 * [Logger2.addSink] under [LoggerType.KIBANA].
 */
fun interface LogSink {
    fun log(level: Int, tag: String, message: String, throwable: Throwable?)
}

/**
 * The SDK's one logger: every line goes to logcat, and also to the sinks added for the
 * [types] this logger was made with. The companion is the shared default logger (no extra types);
 * the other names the callers use for it (Loggers, SNSLogger, SdkLog, ...) point here.
 */
open class Logger2(private val types: List<LoggerType> = emptyList()) {

    /** This logger itself, for the callers that reach it as `holder.logger`. */
    @JvmField
    val logger: Logger2 = this

    fun v(tag: String, message: String, throwable: Throwable? = null) = log(Log.VERBOSE, tag, message, throwable)

    fun d(tag: String, message: String, throwable: Throwable? = null) = log(Log.DEBUG, tag, message, throwable)

    fun i(tag: String, message: String, throwable: Throwable? = null) = log(Log.INFO, tag, message, throwable)

    fun w(tag: String, message: String, throwable: Throwable? = null) = log(Log.WARN, tag, message, throwable)

    fun e(tag: String, message: String, throwable: Throwable? = null) = log(Log.ERROR, tag, message, throwable)

    fun debug(tag: String, message: String, throwable: Throwable? = null) = d(tag, message, throwable)

    fun error(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

    fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        Log.println(level, tag, if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
        for ((type, sink) in sinks) {
            if (type in types) sink.log(level, tag, message, throwable)
        }
    }

    /** The shared default logger; each val below is another name callers use for it. */
    companion object : Logger2() {
        private val sinks = CopyOnWriteArrayList<Pair<LoggerType, LogSink>>()

        @JvmField val INSTANCE: Logger2 = this
        @JvmField val instance: Logger2 = this
        val shared: Logger2 get() = this
        val sdkLog: Logger2 get() = this
        val api: Logger2 get() = this
        val DEFAULT: Logger2 get() = this
        val defaultLogger: Logger2 get() = this
        val delegate: Logger2 get() = this
        val debug: Logger2 get() = this
        val common: Logger2 get() = this
        val eSign: Logger2 get() = this
        val secondary: Logger2 get() = this

        /** A logger that also writes to the sinks of [types]. */
        @JvmStatic
        fun withTypes(types: List<LoggerType>): Logger2 = Logger2(types)

        /** Sets the destination for the lines of loggers made with [type] (the session's, replacing an earlier one). */
        @JvmStatic
        fun addSink(type: LoggerType, sink: LogSink) {
            sinks.removeAll { it.first == type }
            sinks += type to sink
        }
    }
}

// Other names the callers use for the shared logger.
typealias Loggers = Logger2
typealias SNSLogger = Logger2
typealias SNSLoggers = Logger2
typealias SdkLogger = Logger2
typealias SdkLog = Logger2
typealias AppLogger = Logger2

/** The shared logger as Java callers reach it (`Logger.INSTANCE.delegate`). */
object Logger {
    @JvmField
    val delegate: Logger2 = Logger2
}
