/*
 * Tracks which required permissions are still missing and drives one request through
 * runtime-prompt and settings states. The screen reports not-granted sets via onRuntimeResult or
 * onSettingsReturned, which update the latest-set flow, emit on resultFlow when the set changes,
 * and advance requestState. requestPermission parks a deferred that only resolvePending completes,
 * and reports are matched to it only after the screen calls onRequestShown. peekPermissions reads
 * the latest set without prompting.
 */
package com.ixrevan.sns.internal.core.presentation.android

import com.ixrevan.sns.internal.features.domain.utils.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class PermissionRequestHandler(
    private val logger: Logger,
    private val requiredPermissions: Set<PermissionRequest2>,
) {

    /**
     * Platform permission strings to prompt for; requests with no androidPermission add nothing,
     * so this can be empty.
     */
    private val runtimePermissions = requiredPermissions.mapNotNull { it.androidPermission }.toSet()

    /**
     * Latest reported set of not-granted requests; null until the first report, which
     * peekPermissions and computeGrantedMap wait for.
     */
    private val permissionsFlow = MutableStateFlow<Set<PermissionRequest2>?>(null)

    /**
     * Previous report, kept so the first report never emits on resultFlow and only later changes
     * do.
     */
    private var lastPermissions: Set<PermissionRequest2>? = null

    private val resultChannel = Channel<Boolean>(Channel.BUFFERED)
    val resultFlow: Flow<Boolean> = resultChannel.receiveAsFlow()

    suspend fun computeGrantedMap(): Map<String, Boolean> {
        val granted = permissionsFlow.filterNotNull().first().map { it.name }
        // An entry is true when some name in the group is absent from the latest not-granted set,
        // e.g. a two-member group with only one still missing maps to true.
        return requiredPermissions.groupBy { it.group.value }.mapValues { (_, perms) ->
            val androidPerms = perms.map { it.name }
            !granted.containsAll(androidPerms)
        }
    }

    /**
     * Goes from RequestIdle to RequestRuntimePermissions, RequestWaitingRuntime, possibly
     * ShowingSettingsDialog and RequestWaitingSettings, and back to RequestIdle on resolve.
     */
    private val requestState = MutableStateFlow<Any>(RequestIdle)
    val requestStateReadOnly: StateFlow<Any> = requestState.asStateFlow()

    /**
     * Non-null only while a request is in flight; later requestPermission calls await it instead
     * of starting another.
     */
    private var pendingRequest: CompletableDeferred<PermissionResult>? = null

    private fun log(message: String) {
        logger.log("PermissionController $message")
    }

    fun onSettingsReturned(permissions: Set<PermissionRequest2>) {
        permissionsFlow.value = permissions
        val old = lastPermissions
        lastPermissions = permissions
        if (old != null && old != permissions) {
            resultChannel.trySend(permissions.isEmpty())
        }
        // Matched only after the settings dialog was shown and acknowledged through
        // onRequestShown; otherwise the report just updates the cached set.
        if (pendingRequest != null && requestState.value == RequestWaitingSettings) {
            val missing = findMissingPermission(permissions)
            if (missing == null) {
                log("settings return: all required granted")
                resolvePending(GrantedResult)
            } else {
                log("settings return: still missing ${missing.androidPermission}, re-requesting")
                requestState.value = RequestRuntimePermissions(runtimePermissions)
            }
        }
    }

    fun onRuntimeResult(permissions: Set<PermissionRequest2>) {
        permissionsFlow.value = permissions
        val old = lastPermissions
        lastPermissions = permissions
        if (old != null && old != permissions) {
            resultChannel.trySend(permissions.isEmpty())
        }
        if (pendingRequest != null && requestState.value == RequestWaitingRuntime) {
            val missing = findMissingPermission(permissions)
            if (missing == null) {
                log("runtime result: granted")
                resolvePending(GrantedResult)
            } else {
                log("runtime result: denied, missing ${missing.androidPermission} -> settings dialog")
                // A denial leads to the settings dialog for the first missing item instead of
                // ending the request.
                requestState.value = ShowingSettingsDialog(missing)
            }
        }
    }

    suspend fun peekPermissions(): PermissionResult {
        // Waits at most five seconds for a first report; a timeout counts as denied.
        val permissions = withTimeoutOrNull(timeout) {
            permissionsFlow.filterNotNull().first()
        }
        return if (permissions == null) {
            log("peekPermissions: timed out -> Denied")
            DeniedResult
        } else {
            findMissingPermission(permissions).let {
                if (it == null) GrantedResult else DeniedResult
            }.also { log("peekPermissions: $it") }
        }
    }

    /** [peekPermissions], as the geo step asks whether access is given (it never prompts). */
    suspend fun checkPermission(): PermissionResult = peekPermissions()

    suspend fun requestPermission(): PermissionResult {
        pendingRequest?.let {
            log("requestPermission: awaiting in-flight request")
            return it.await()
        }
        val currentPermissions = permissionsFlow.value
        if (currentPermissions != null && findMissingPermission(currentPermissions) == null) {
            log("requestPermission: already granted (cached)")
            return GrantedResult
        }
        if (runtimePermissions.isEmpty()) {
            log("requestPermission: no runtime permissions required")
            return GrantedResult
        }
        log("requestPermission: requesting $runtimePermissions")
        val pending = CompletableDeferred<PermissionResult>()
        pendingRequest = pending
        requestState.value = RequestRuntimePermissions(runtimePermissions)
        return pending.await()
    }

    /** The screen showed the prompt or the settings the state asked for; their answer is awaited. */
    fun onRequestShown() {
        // Any state other than the settings dialog, Idle included, moves to waiting for the
        // runtime result.
        requestState.value = if (requestState.value is ShowingSettingsDialog) RequestWaitingSettings else RequestWaitingRuntime
    }

    /** The settings dialog was cancelled: the pending request ends denied. */
    fun onCancelled() = resolvePending(DeniedResult)

    private fun resolvePending(result: PermissionResult) {
        // Clears the field and state before completing, so nothing resumed by complete sees the
        // old request.
        val pending = pendingRequest ?: return
        pendingRequest = null
        requestState.value = RequestIdle
        log("resolved: $result")
        pending.complete(result)
    }

    // notGranted holds the permissions that are still missing; alternative items count as
    // missing only when none of them has been granted.
    private fun findMissingPermission(notGranted: Set<PermissionRequest2>): PermissionItem? {
        // Standard items come first: the first one found in notGranted is returned. Excluded and
        // not-required items count only when every one of them is missing, e.g. with two such
        // items and only one missing, they yield null.
        val permissionItems = requiredPermissions.filterIsInstance<PermissionItem>()
        val standardItems = permissionItems.filter { it !is ExcludedPermissionItem && it !is NotRequiredPermissionItem }
        val conditionalMissing = permissionItems
            .filter { it is ExcludedPermissionItem || it is NotRequiredPermissionItem }
            .takeIf { conditional -> conditional.isNotEmpty() && conditional.all { it in notGranted } }
            ?.first()
        return standardItems.firstOrNull { it in notGranted } ?: conditionalMissing
    }

    companion object {
        private val timeout = 5.seconds
    }
}
