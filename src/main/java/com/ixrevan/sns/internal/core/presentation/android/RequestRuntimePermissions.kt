/*
 * Asks the screen to prompt for these platform permission strings.
 */
package com.ixrevan.sns.internal.core.presentation.android

data class RequestRuntimePermissions(
    val permissions: Set<String>,
) : PermissionAction
