/*
 * Holds one round of the permission check: the requests being checked, whether the runtime prompt
 * was already asked, whether the set changed since the previous round, and a round counter. It
 * writes itself into a Parcel and CREATOR rebuilds it, so both sides must keep the same field
 * order.
 */
package com.ixrevan.sns.internal.core.presentation.android

import android.os.Parcel
import android.os.Parcelable

data class CheckingState(
    @JvmField
    val permissions: Set<PermissionRequest2>,
    val askedForRuntimePermissions: Boolean,
    val permissionsChanged: Boolean,
    val attempt: Int,
) : PermissionState {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Checking(permissions=$permissions, askedForRuntimePermissions=$askedForRuntimePermissions, permissionsChanged=$permissionsChanged, attempt=$attempt)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many parcelables follow; the two booleans
        // are stored as 1 or 0 ints.
        dest.writeInt(permissions.size)
        permissions.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(if (askedForRuntimePermissions) 1 else 0)
        dest.writeInt(if (permissionsChanged) 1 else 0)
        dest.writeInt(attempt)
    }

    companion object CREATOR : Parcelable.Creator<CheckingState> {
        override fun createFromParcel(parcel: Parcel): CheckingState {
            val permissions = LinkedHashSet<PermissionRequest2>().apply {
                val len = parcel.readInt()
                for (i in 0 until len) {
                    val permission = parcel.readParcelable<PermissionRequest2>(PermissionRequest2::class.java.classLoader)
                    // A null read is dropped, so the rebuilt set can be smaller than the written
                    // count; the linked set keeps the written order.
                    permission?.let { add(it) }
                }
            }
            return CheckingState(
                permissions = permissions,
                askedForRuntimePermissions = parcel.readInt() == 1,
                permissionsChanged = parcel.readInt() == 1,
                attempt = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CheckingState?> {
            return arrayOfNulls(size)
        }
    }
}
