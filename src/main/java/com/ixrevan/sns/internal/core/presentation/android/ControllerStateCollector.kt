package com.ixrevan.sns.internal.core.presentation.android

/** Hands each state of the permission fragment's controller to the fragment's onState ([PermissionStateListener]). */
internal class ControllerStateCollector(fragment: PermissionFragment) : (Any?) -> Unit {
    private val onState = PermissionStateListener(fragment)

    override fun invoke(state: Any?) = onState.invoke(state)
}

// The permission fragment's members under the names its onState ([PermissionStateListener]) uses.

/** The fragment's controller. */
@Suppress("UNCHECKED_CAST")
internal val PermissionFragment.stateHolder: Lazy<PermissionController> get() = controller as Lazy<PermissionController>

/** The screen whose analytics report the check. */
internal val PermissionFragment.analyticsHost get() = fragment

internal val PermissionFragment.permissionLauncher get() = launcher

/** The permissions of [permissions] not granted now. */
@Suppress("UNCHECKED_CAST")
internal fun PermissionFragment.filterNotGranted(permissions: Set<Permission>): Set<Permission> = deniedPermissions(permissions) as Set<Permission>

/** The permissions the fragment checks (those not skipped). */
@Suppress("UNCHECKED_CAST")
internal fun PermissionFragment.getMissingPermissions(): Set<Permission> = permissionsToCheck() as Set<Permission>

internal fun PermissionFragment.onAllGranted() {
    onGranted.invoke()
}

/** The dialog that sends the user to the app settings ([PermissionFragment.onCreateDialog]). */
internal fun PermissionFragment.showSettingsDialog() = showDialog()
