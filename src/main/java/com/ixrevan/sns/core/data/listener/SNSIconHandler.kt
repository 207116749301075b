package com.ixrevan.sns.core.data.listener

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Gives the drawable for an icon key: one of the [imageName]s below, or a document type. The host
 * app may set its own ([com.ixrevan.sns.internal.core.common.DebugFlags.iconHandler]).
 */
fun interface SNSIconHandler {

    fun onResolveIcon(context: Context, key: String): Drawable?

    enum class SNSCommonIcons {
        ATTACHMENT, BIN, CLOSE, FAILURE_FILLED, GALLERY_SMALL, ICON_CAMERA, ICON_LAUNCH, INSTANT_ACTION,
        LOCATION_OFF, LOCATION_ON, LOCK, NOTIFY, ROTATE_CCW, SUCCESS_FILLED, WARNING, WARNING_OUTLINE;

        val imageName: String get() = name.lowercase()
    }

    enum class SNSResultIcons {
        SUCCESS, FAILURE;

        val imageName: String get() = "result_" + name.lowercase()
    }

    enum class SNSRestrictionsIcons {
        DEFAULT, VPN;

        val imageName: String get() = "restriction_" + name.lowercase()
    }
}
