package com.ixrevan.sns.internal.core.presentation.android

import android.content.Context
import com.ixrevan.sns.internal.core.analytics.PermissionPayload
import kotlinx.parcelize.Parcelize

/** A run-time permission that, once refused, is asked for again from the app settings (a dialog with [messageKey]). */
abstract class SettingsPermission(
    name: String, androidPermission: String, payload: PermissionPayload, @JvmField val messageKey: String,
) : PermissionItem(name, androidPermission, payload)

/** A permission with no platform prompt: granted while [requirement] holds on the device. */
abstract class CustomPermission(name: String, payload: PermissionPayload, @JvmField val requirement: (Context) -> Boolean) :
    Permission(name, null, payload)

/** The camera, which the capture screens need before they start it. */
@Parcelize
object CameraPermission :
    SettingsPermission("Camera", "android.permission.CAMERA", PermissionPayload.CAMERA, "sns_alert_lackOfCameraPermissions")
