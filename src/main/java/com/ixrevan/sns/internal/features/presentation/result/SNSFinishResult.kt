package com.ixrevan.sns.internal.features.presentation.result

import com.ixrevan.sns.internal.core.analytics.Screen

/** How a step ended, as a screen hands it to the host with finish(reason, result). */
enum class SNSFinishResultType { SUBMITTED }

/** The outcome of the step of [idDocSetType] shown on [screen], with its [payload] if any. */
data class SNSFinishResult(
    val type: SNSFinishResultType,
    val screen: Screen,
    val idDocSetType: String?,
    val payload: Map<String, Any?>?,
)
