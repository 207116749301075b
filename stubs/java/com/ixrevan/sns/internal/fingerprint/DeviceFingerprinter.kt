// Stand-in for the device-fingerprint library the SDK carries relocated under this package (not served by
// the registry): the device's build values and a fingerprint (SHA-256 of them). Only what the SDK calls.
package com.ixrevan.sns.internal.fingerprint

import android.os.Build
import java.security.MessageDigest

class DeviceFingerprinter {
    /** The device's signals by name, with "fingerprint" their hash. */
    fun getDeviceInfo(): Map<String, String> {
        val info = linkedMapOf(
            "manufacturer" to Build.MANUFACTURER.orEmpty(),
            "model" to Build.MODEL.orEmpty(),
            "brand" to Build.BRAND.orEmpty(),
            "device" to Build.DEVICE.orEmpty(),
            "sdk_int" to Build.VERSION.SDK_INT.toString(),
            "build_fingerprint" to Build.FINGERPRINT.orEmpty(),
        )
        val digest = MessageDigest.getInstance("SHA-256").digest(info.values.joinToString("|").toByteArray())
        info["fingerprint"] = digest.joinToString("") { "%02x".format(it) }
        return info
    }
}
