package com.ixrevan.sns.internal.core.common

import androidx.core.content.res.ResourcesCompat
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.theme.SNSJsonCustomization
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Locale

/**
 * SDK-wide settings the host app sets when it starts the SDK: icon handler, customization,
 * locale and debug mode.
 */
object DebugFlags {
    @JvmField
    val instance: DebugFlags = this

    /** Resolves an icon key to the drawable `sns_ic_<key>` of the app's resources, if any. */
    var iconHandler: SNSIconHandler = SNSIconHandler { context, key ->
        val name = "sns_ic_" + key.lowercase().replace(Regex("[^a-z0-9_]"), "_")
        context.resources.getIdentifier(name, "drawable", context.packageName)
            .takeIf { it != 0 }
            ?.let { ResourcesCompat.getDrawable(context.resources, it, context.theme) }
    }

    var customization: SNSJsonCustomization? = null

    @JvmField
    var locale: Locale = Locale.getDefault()

    /** Debug mode: extra logging of frames and timings. */
    var isDebug: Boolean = false

    val isEnabled: Boolean get() = isDebug

    /** The host's preferred document definitions; null when none were given. */
    var preferredDocumentsDefinitions: Any? = null
}

/** [DebugFlags] under the name the camera code reads it by. */
object SdkStateHolder {
    @JvmField
    val state: DebugFlags = DebugFlags
}

object DispatcherFactory {
    /** The dispatcher for background work of the SDK. */
    fun create(flags: DebugFlags): CoroutineDispatcher = Dispatchers.IO
}
