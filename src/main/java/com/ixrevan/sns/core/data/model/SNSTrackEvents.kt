package com.ixrevan.sns.core.data.model

/** One analytics event: its type (the name parts joined by dots) and its payload. */
data class SNSTrackEvents(val eventType: String, val payload: Map<String, Any?>)
