package com.ixrevan.sns.internal.features.presentation.verification

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Countdowns by key (an email, a phone number ...): each ends at a wall-clock time, kept in [handle] and in the
 * session-wide [ends], so a countdown outlives the screen that started it.
 */
internal class VerificationStateStore(private val handle: SavedStateHandle, private val ends: MutableMap<String, Any>) {

    /** Starts (or restarts) the countdown of [key], ending at [endMillis] (System.currentTimeMillis time). */
    fun set(key: String, endMillis: Long) {
        ends[KEY_PREFIX + key] = endMillis
        handle[KEY_PREFIX + key] = endMillis
    }

    /** The millis left of [key]'s countdown, each second; null once it has ended (or never started). */
    fun getFlow(key: String): Flow<Long?> =
        handle.getStateFlow(KEY_PREFIX + key, ends[KEY_PREFIX + key] as? Long).transformLatest { end ->
            while (true) {
                val left = remaining(end, System.currentTimeMillis())
                emit(left)
                if (left == null) break
                delay(minOf(left, 1000L))
            }
        }

    companion object {
        private const val KEY_PREFIX = "countdown:"

        /** The countdown rule: what is left until [endMillis] at [now], or null when nothing is. */
        fun remaining(endMillis: Long?, now: Long): Long? = endMillis?.minus(now)?.takeIf { it > 0 }
    }
}

/** The names the verification host's callers use for the countdowns of the codes sent. */
internal typealias CountdownStorage = VerificationStateStore
internal typealias VerificationConfig = VerificationStateStore
