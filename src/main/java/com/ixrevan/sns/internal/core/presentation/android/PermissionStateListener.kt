/*
 * A one-argument function bound to a PermissionFragment that reacts to each new permission state,
 * acting only on CheckingState. It asks the fragment which requests are still not granted, then
 * either finishes (idle state plus onAllGranted), launches the runtime prompt, starts a new round
 * at once, or shows the settings dialog.
 */
package com.ixrevan.sns.internal.core.presentation.android

import com.ixrevan.sns.internal.core.presentation.android.PermissionIdleState as IdleState
import kotlin.jvm.internal.FunctionReferenceImpl

class PermissionStateListener(fragment: PermissionFragment) : FunctionReferenceImpl(1, fragment, PermissionFragment::class.java, "onState", "onState(Lcom/ixrevan/sns/internal/core/presentation/android/PermissionController\$State;)V", 0), Function1<Any?, Any?> {

    override fun invoke(o: Any?) {
        val state = o as PermissionState
        (this.receiver as PermissionFragment).let { receiver ->
            (state as? CheckingState)?.run {
                val notGranted = receiver.filterNotGranted(permissions)
                val hasAllPermissions = notGranted.isEmpty()
                // True when no PermissionItem remains among the not-granted, even if other request
                // kinds do.
                val hasAllAndroidPermissions = notGranted.filterIsInstance<PermissionItem>().toSet().isEmpty()
                if (permissionsChanged) {
                    // Tracked only on rounds whose set changed, so repeated identical rounds are
                    // not tracked again.
                    receiver.analyticsHost.analyticsDelegate.track(mapOf("hasAllPermissions" to hasAllPermissions))
                }
                if (hasAllPermissions) {
                    receiver.stateHolder.value.setState(IdleState)
                    receiver.onAllGranted()
                    return
                }
                // The outer else is reached only after the prompt was asked with every remaining
                // gap a non-item request; that case finishes like full success.
                if (!askedForRuntimePermissions || !hasAllAndroidPermissions) {
                    if (!askedForRuntimePermissions) {
                        val runtimePermissions = notGranted.mapNotNull { it.androidPermission }.takeIf { it.isNotEmpty() }
                        if (runtimePermissions != null) {
                            receiver.permissionLauncher?.launch(runtimePermissions.toTypedArray())
                        } else {
                            // Nothing to prompt for, so the round is recorded as asked at once and
                            // a new round follows.
                            receiver.stateHolder.value.onPermissionsChecked(
                                receiver.filterNotGranted(receiver.getMissingPermissions()), true
                            )
                        }
                    } else {
                        receiver.showSettingsDialog()
                    }
                } else {
                    receiver.stateHolder.value.setState(IdleState)
                    receiver.onAllGranted()
                }
            }
        }
    }
}
