/*
 * Keeps the current permission state in a SavedStateHandle so it outlives process recreation, and
 * exposes it as a StateFlow read from the same key. Callers move it with setState, while
 * onPermissionsChecked only advances a CheckingState round and does nothing in any other state.
 */
package com.ixrevan.sns.internal.core.presentation.android

import com.ixrevan.sns.internal.core.presentation.android.PermissionIdleState as IdleState
import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.presentation.common.StateProvider
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import kotlinx.coroutines.flow.StateFlow

class PermissionController(savedStateHandle: SavedStateHandle) : StateProvider {

    private val _screenState = SavedStateProperty<PermissionState>(
        savedStateHandle,
        SAVED_STATE_PERMISSION_CONTROLLER_KEY,
        IdleState,
        false
    )

    /**
     * The flow reads the handle under the same key, so every setState write reaches collectors;
     * the property's current value seeds it.
     */
    override val state: StateFlow<PermissionState> = savedStateHandle.getStateFlow(SAVED_STATE_PERMISSION_CONTROLLER_KEY, _screenState.read())

    fun setState(state: PermissionState) {
        _screenState.handle.set(_screenState.key, state)
    }

    fun onPermissionsChecked(permissions: Set<PermissionRequest2>, askedForRuntimePermissions: Boolean) {
        val checking = _screenState.read() as? CheckingState ?: return
        val newState = checking.copy(
            permissions = permissions,
            permissionsChanged = checking.permissions != permissions,
            attempt = checking.attempt + 1,
        )
        // askedForRuntimePermissions only ever turns on here; passing false keeps the earlier
        // value instead of clearing it.
        setState(if (askedForRuntimePermissions) newState.copy(askedForRuntimePermissions = true) else newState)
    }

    /** [onPermissionsChecked] under the name the permission fragment calls. */
    fun handleResult(permissions: Set<PermissionRequest2>, askedForRuntimePermissions: Boolean) =
        onPermissionsChecked(permissions, askedForRuntimePermissions)

    companion object {
        internal const val SAVED_STATE_PERMISSION_CONTROLLER_KEY = "PERMISSION_CONTROLLER_STATE"
    }
}
