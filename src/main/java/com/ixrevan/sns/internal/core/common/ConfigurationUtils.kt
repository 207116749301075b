package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.nfc.NfcAdapter
import android.view.View
import android.widget.TextView
import java.io.File

/** Whether the device has NFC and whether it is on. */
sealed interface NfcAvailability
object NfcEnabled : NfcAvailability
object NfcDisabled : NfcAvailability
object NfcUnsupported : NfcAvailability

/** Configuration, device and view helpers, under the names the callers use. */
object ConfigurationUtils {

    enum class ThemeMode { LIGHT, DARK }

    @JvmStatic
    fun isNightMode(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkTheme(configuration: Configuration) = isNightMode(configuration)

    @JvmStatic
    fun isDarkMode(configuration: Configuration) = isNightMode(configuration)

    @JvmStatic
    fun getThemeMode(configuration: Configuration) = if (isNightMode(configuration)) ThemeMode.DARK else ThemeMode.LIGHT

    @JvmStatic
    fun nfcAvailability(context: Context): NfcAvailability {
        val adapter = NfcAdapter.getDefaultAdapter(context) ?: return NfcUnsupported
        return if (adapter.isEnabled) NfcEnabled else NfcDisabled
    }

    @JvmStatic
    fun nfcState(context: Context) = nfcAvailability(context)

    /** Copies [uri]'s content to [fileName] in the cache directory; null when it can't be read. */
    @JvmStatic
    fun copyToTempFile(context: Context, uri: Uri, fileName: String): Uri? {
        val file = File(context.cacheDir, fileName)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        return if (StreamUtils.copy(input, file.outputStream())) Uri.fromFile(file) else null
    }

    /** The map with each value turned into its string form. */
    @JvmStatic
    fun toStringMap(map: Map<String, *>): Map<String, String> = map.mapValues { it.value.toString() }

    @JvmStatic
    fun showKeyboard(view: View) = com.ixrevan.sns.internal.core.common.showKeyboard(view)

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = view.setTextOrHide(text)

    @JvmStatic
    fun setTextOrGone(view: TextView, text: CharSequence?) = view.setTextOrHide(text)

    @JvmStatic
    fun applyText(view: TextView, text: CharSequence?) = view.setTextOrHide(text)
}
