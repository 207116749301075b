/*
 * Asks the screen to open the settings dialog for this missing item.
 */
package com.ixrevan.sns.internal.core.presentation.android

data class ShowingSettingsDialog(
    val permission: PermissionItem,
) : PermissionAction
