/*
 * A notification permission keyed by channel: its name embeds the channel id, and only on Android
 * 13 and later does it carry POST_NOTIFICATIONS as its androidPermission, which is null on older
 * versions. Equality, hash and parcel form all rest on channelId alone.
 */
package com.ixrevan.sns.internal.core.presentation.android

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.internal.core.analytics.PermissionPayload

class NotificationsPermission(val channelId: String) :
    Permission(
        name = "Notifications_$channelId",
        androidPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "android.permission.POST_NOTIFICATIONS" else null,
        payload = PermissionPayload.NOTIFICATIONS
    ) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only channelId is written; name, androidPermission and payload are rebuilt by the
     * constructor when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
    }

    override fun toString(): String {
        return "Notifications(channelId=$channelId)"
    }

    /**
     * Equality ignores the base Permission fields, in step with hashCode, so a set keeps one entry
     * per channel.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotificationsPermission) {
            return false
        }
        return channelId == other.channelId
    }

    override fun hashCode(): Int {
        return channelId.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<NotificationsPermission> {
        override fun createFromParcel(parcel: Parcel): NotificationsPermission {
            return NotificationsPermission(parcel.readString().orEmpty())
        }

        override fun newArray(size: Int): Array<NotificationsPermission?> {
            return arrayOfNulls(size)
        }
    }
}
