package com.ixrevan.sns.internal.features.data.repository.socket

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** The live socket ({baseUrl}ws/iframe): server messages and the connection state. */
internal interface WebSocketRepository {
    val connectionStateFlow: StateFlow<ConnectionState>

    /** Non-blank text messages; the socket is open while this has collectors. */
    val socketDataFlow: SharedFlow<String>

    enum class ConnectionState { CONNECTED, DISCONNECTED }
}
