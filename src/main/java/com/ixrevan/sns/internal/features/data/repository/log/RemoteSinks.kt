package com.ixrevan.sns.internal.features.data.repository.log

import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.log.LoggerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

/** An analytics event as the server takes it. */
@Serializable
internal data class AnalyticsEventDto(val eventType: String, val payload: Map<String, String?>)

internal interface AnalyticsApi {
    @POST("resources/sdk/analytics")
    suspend fun sendEvent(@Body event: AnalyticsEventDto)
}

private val LEVELS = arrayOf("", "", "verbose", "debug", "info", "warn", "error", "assert")

/**
 * Joins the session's remote destinations: the lines of KIBANA loggers go to the service logger,
 * analytics events to the analytics API, each sent on [scope]; a failed send is dropped.
 */
internal fun connectRemoteSinks(scope: CoroutineScope, serviceLogger: Lazy<ServiceLoggerApi>, analytics: Lazy<AnalyticsApi>) {
    Logger2.addSink(LoggerType.KIBANA) { level, tag, message, throwable ->
        val line = mapOf("level" to LEVELS.getOrElse(level) { "$level" }, "tag" to tag, "message" to message)
        scope.launch {
            runCatching {
                serviceLogger.value.sendServiceLog(LoggerType.KIBANA.name.lowercase(),
                    if (throwable == null) line else line + ("error" to throwable.toString()))
            }
        }
    }
    AnalyticsEventBuilder.sender = { event, _ ->
        scope.launch {
            runCatching { analytics.value.sendEvent(AnalyticsEventDto(event.eventType, event.payload.mapValues { it.value?.toString() })) }
        }
    }
}
