package com.ixrevan.sns.internal.core.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.ixrevan.sns.internal.core.analytics.Screen
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object StreamUtils {
    /** Copies [input] to [output] and closes both; false when an I/O error stopped it. */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Boolean = try {
        input.use { output.use { input.copyTo(output) } }
        true
    } catch (e: IOException) {
        false
    }
}

/** A time source, so timing code can be driven in tests. */
interface Clock {
    val currentTimeMillis: Long
}

object PermissionChecks {
    /** Whether a custom permission's [requirement] holds on this device. */
    @JvmStatic
    fun isGranted(context: Context, requirement: (Context) -> Boolean): Boolean = requirement(context)
}

object NetworkManager {
    /** The kind of network the device is on. */
    enum class NetworkType { NONE, WIFI, CELLULAR, OTHER }
}

/** The SDK's host activity as screens reach it. */
interface AppListener

/** Opens the document at [url] ([page] first) in the device's viewer, from the host activity; [screen] and [payload] name it. */
fun AppListener.openDocumentPreview(url: String, page: Int, idDocSetType: String?, screen: Screen, payload: Map<String, Any?>) {
    (this as Activity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** The app-level settings the service container hands to screens. */
interface AppSettings

/** Access to the app's resources as the service container hands it to screens. */
interface ResourceProvider

/** The simple name of [obj]'s class. */
fun classNameOf(obj: Any): String = obj.javaClass.simpleName

/** A short stand-in for this object in logs: class name and identity, not its (possibly personal) data. */
fun Any.toLogString(): String = javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(this))

/** This map with [key] set to [value], or without [key] when [value] is null. */
fun <K, V : Any> Map<K, V>.withEntry(key: K, value: V?): Map<K, V> = if (value == null) this - key else this + (key to value)

/** A local file path for [uri]: its content copied into the cache under its display name. */
fun getFilePath(context: Context, uri: Uri): String? {
    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: uri.lastPathSegment ?: return null
    return ConfigurationUtils.copyToTempFile(context, uri, name.substringAfterLast('/'))?.path
}
