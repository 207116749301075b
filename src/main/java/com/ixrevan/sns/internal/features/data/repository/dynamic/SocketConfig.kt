package com.ixrevan.sns.internal.features.data.repository.dynamic

/**
 * How the live socket is used: how long it stays open with no collector, and whether and how
 * long a request waits for it (refreshing the data once it connects when the wait timed out).
 */
internal data class SocketConfig(
    val stopTimeoutMs: Long = 5_000,
    val waitForConnection: Boolean = true,
    val connectionTimeoutMs: Long = 3_000,
    val refreshOnTimeout: Boolean = true,
) {
    companion object {
        fun current(): SocketConfig = SocketConfig()
    }
}
