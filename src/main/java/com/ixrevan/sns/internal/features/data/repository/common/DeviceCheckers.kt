package com.ixrevan.sns.internal.features.data.repository.common

import android.os.Build
import java.io.File

private val BIN_DIRS = listOf("/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/", "/su/bin/")

private fun binaryFound(name: String) = BIN_DIRS.any { File(it + name).exists() }

/** The root checks of the crash reporter's kind: test-keys build, root files, an `su` on the path, root apps' data. */
class SentryRootChecker {
    class Result(val checkTestKeys: Boolean, val checkRootFiles: Boolean, val checkSUExist: Boolean, val checkRootPackages: Boolean)

    val result = lazy {
        Result(
            checkTestKeys = Build.TAGS?.contains("test-keys") == true,
            checkRootFiles = listOf("/system/app/Superuser.apk", "/system/xbin/daemonsu", "/system/etc/init.d/99SuperSUDaemon", "/cache/.disable_magisk").any { File(it).exists() },
            checkSUExist = System.getenv("PATH").orEmpty().split(':').any { File(it, "su").exists() },
            checkRootPackages = listOf("eu.chainfire.supersu", "com.topjohnwu.magisk", "com.koushikdutta.superuser").any { File("/data/data/$it").exists() },
        )
    }
}

/** The SDK's own root checks, by name. */
class RootChecker {
    class Checks(private val values: Map<String, Boolean>) {
        fun asMap(): Map<String, Boolean> = values
    }

    val checks = lazy {
        Checks(mapOf(
            "root_checkBusyBox" to binaryFound("busybox"),
            "root_checkRwSystem" to File("/system").canWrite(),
            "root_checkDangerousProps" to (Build.TYPE == "eng" || Build.TAGS?.contains("test-keys") == true),
        ))
    }
}

/** Whether the `su` or `magisk` binaries are there. */
class BinaryChecker {
    class Result(val suBinaryFound: Boolean, val magiskBinaryFound: Boolean)

    val result = lazy { Result(binaryFound("su"), binaryFound("magisk")) }
}

/** Whether the device's build values are those of an emulator. */
class EmulatorDetector {
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.orEmpty().startsWith("generic") || Build.FINGERPRINT.orEmpty().contains("emulator") ||
            Build.MODEL.orEmpty().contains("Emulator") || Build.MODEL.orEmpty().contains("Android SDK built for") ||
            Build.HARDWARE.orEmpty().let { it == "goldfish" || it == "ranchu" } || Build.PRODUCT.orEmpty().contains("sdk")
}
