package com.ixrevan.sns.internal.core.presentation.android

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.internal.core.analytics.PermissionPayload
import kotlinx.parcelize.Parcelize

/**
 * A permission a screen needs: [name] keys it (result registry, analytics), [androidPermission] is
 * the platform permission asked for at run time (null: none to ask), [payload] its analytics group.
 */
abstract class Permission(
    @JvmField val name: String,
    val androidPermission: String?,
    val payload: PermissionPayload,
) : Parcelable {
    /** The group the permission is reported under (its payload's name). */
    @JvmField val group: PermissionGroup = PermissionGroup(payload.name)

    /** The platform permission (the fragment's name for [androidPermission]). */
    @JvmField val permission: String? = androidPermission
}

data class PermissionGroup(val value: String)

/** The request handler's name for a permission. */
typealias PermissionRequest2 = Permission

/** A permission granted by the platform's run-time prompt. */
abstract class PermissionItem(name: String, androidPermission: String, payload: PermissionPayload) :
    Permission(name, androidPermission, payload)

/**
 * One of alternative permissions: missing only while none of its alternatives is granted; once
 * refused, asked for from the app settings ([messageKey]).
 */
abstract class ExcludedPermissionItem(name: String, androidPermission: String, payload: PermissionPayload, messageKey: String) :
    SettingsPermission(name, androidPermission, payload, messageKey)

/** A permission that is asked for but not required while another item of its kind is granted. */
abstract class NotRequiredPermissionItem(name: String, androidPermission: String, payload: PermissionPayload) :
    PermissionItem(name, androidPermission, payload)

/** Precise location; either this or [CoarseLocationPermission] is enough. */
@Parcelize
object FineLocationPermission :
    ExcludedPermissionItem("FineLocation", "android.permission.ACCESS_FINE_LOCATION", PermissionPayload.LOCATION, "sns_alert_lackOfLocationPermissions")

/** Approximate location. */
@Parcelize
object CoarseLocationPermission :
    ExcludedPermissionItem("CoarseLocation", "android.permission.ACCESS_COARSE_LOCATION", PermissionPayload.LOCATION, "sns_alert_lackOfLocationPermissions")

/** The answer to a permission request. */
sealed interface PermissionResult
object GrantedResult : PermissionResult
object DeniedResult : PermissionResult

/** What a permission request asks of the screen, or waits for (PermissionRequestHandler.requestStateReadOnly). */
interface PermissionAction
object RequestIdle : PermissionAction
/** The platform prompt is shown; the answer comes to onRuntimeResult. */
object RequestWaitingRuntime : PermissionAction
/** The app settings are open; the answer comes to onSettingsReturned. */
object RequestWaitingSettings : PermissionAction

/** The state of a permission check, kept in saved state (PermissionController). */
interface PermissionState : Parcelable {
    companion object {
        /** The idle state (no check running). */
        @JvmField val INSTANCE: PermissionState = PermissionIdleState
    }
}

/** No permission check is running (IdleState); written as one int, which [PermissionStateCreator] reads back. */
object PermissionIdleState : PermissionState {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR: Parcelable.Creator<*> = PermissionStateCreator()
}
