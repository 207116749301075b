package com.ixrevan.sns.internal.core.presentation.android

import com.ixrevan.sns.internal.features.domain.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What the screen is asked to do for a permission request (PermissionsHandler). */
sealed interface PermissionEvent

/** Ask the platform for [permissions] (platform names). */
data class RequestPermissionsEvent(@JvmField val permissions: Collection<String>) : PermissionEvent

/** Offer the app settings for [permission], refused at the platform prompt. */
data class SettingsDialogEvent(@JvmField val permission: SettingsPermission?) : PermissionEvent

/** What the screen has done about the current request. */
sealed interface PermissionStatus

/** The platform prompt is shown. */
object RequestingStatus : PermissionStatus

/** The app settings are open. */
object SettingsOpenedStatus : PermissionStatus

/** The user turned the request down (the settings dialog cancelled). */
object PermissionsCancelled

/**
 * The screen side of a [PermissionRequestHandler] (the view model's): its requests become [events]
 * for the screen's PermissionsHandler, and what the screen finds (the permissions not granted, after
 * the prompt or back from the settings) goes back to it.
 */
class PermissionStateHandler(
    private val requestHandler: PermissionRequestHandler,
    @JvmField val permissions: Set<Permission>,
    scope: CoroutineScope,
    private val logger: Logger,
) {
    /** The event not yet acted on; dropped when the screen pauses. */
    @JvmField val pendingEvent = MutableStateFlow<PermissionEvent?>(null)

    @JvmField val events: StateFlow<PermissionEvent?> = pendingEvent

    @JvmField val status = MutableStateFlow<PermissionStatus?>(null)

    private var reason: String? = null

    init {
        scope.launch {
            requestHandler.requestStateReadOnly.collect { state ->
                pendingEvent.value = when (state) {
                    is RequestRuntimePermissions -> RequestPermissionsEvent(state.permissions)
                    is ShowingSettingsDialog -> SettingsDialogEvent(state.permission as? SettingsPermission)
                    else -> null
                }
            }
        }
    }

    fun setReason(reason: String) {
        this.reason = reason
        logger.log("PermissionStateHandler reason: $reason")
    }

    /** The screen is shown ([denied]: not granted now); back from the settings, their answer. */
    fun checkPermissions(denied: Set<Permission>) {
        if (status.value == SettingsOpenedStatus) {
            status.value = null
            requestHandler.onRequestShown()
        }
        requestHandler.onSettingsReturned(denied)
    }

    /** The platform prompt was answered ([denied]: not granted now). */
    fun onPermissionsResult(denied: Set<Permission>) {
        if (status.value == RequestingStatus) {
            status.value = null
            requestHandler.onRequestShown()
        }
        requestHandler.onRuntimeResult(denied)
    }

    /** The request ends without the permissions. */
    fun finish(@Suppress("UNUSED_PARAMETER") result: PermissionsCancelled) {
        status.value = null
        pendingEvent.value = null
        logger.log("PermissionStateHandler finished: $reason")
        requestHandler.onCancelled()
    }
}
