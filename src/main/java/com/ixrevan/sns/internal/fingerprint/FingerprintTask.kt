package com.ixrevan.sns.internal.fingerprint

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Hands the fingerprint, or an empty one when it failed, to the waiting coroutine. */
class FingerprintCallback(private val continuation: Continuation<Map<String, Any>>) {
    fun onResult(fingerprint: Map<String, Any>) = continuation.resume(fingerprint)

    fun onError(t: Throwable) = continuation.resume(emptyMap())
}

/** Reads the device fingerprint off the caller's thread. */
class FingerprintTask(
    private val fingerprinter: DeviceFingerprinter,
    private val callback: FingerprintCallback,
    private val errorCallback: FingerprintCallback,
) : Runnable {
    override fun run() {
        runCatching { fingerprinter.getDeviceInfo() }
            .onSuccess { callback.onResult(it) }
            .onFailure { errorCallback.onError(it) }
    }
}
