/*
 * Returns null when the fingerprint feature flag is off. Otherwise it runs a FingerprintTask
 * through ThreadingTools and suspends until its callback resumes with a map. That map is then
 * extended with results from the repository's sentry, root and binary checkers. It also gains
 * virtual-camera control-file entries for the internal and external directories, the Xposed traces
 * and the emulator flag, each converted with ConfigurationUtils.toStringMap. The repository must
 * be a CommonRepositoryImpl, because every checker is reached through a cast that throws
 * otherwise.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepositoryImpl
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.fingerprint.DeviceFingerprinter
import com.ixrevan.sns.internal.fingerprint.FingerprintCallback
import com.ixrevan.sns.internal.fingerprint.FingerprintTask
import com.ixrevan.sns.internal.fingerprint.tools.threading.ThreadingTools
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.util.camera.CameraDirectory
import com.ixrevan.sns.internal.util.camera.XposedVirtualCameraDirectory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Collects a device fingerprint plus device-integrity signals (root checks,
 * virtual-camera / Xposed control files, emulator) into a string-keyed map.
 */
internal class DeviceIntegrityCollector(
    private val fingerprinter: DeviceFingerprinter,
    private val repository: CommonRepository,
    private val cameraDirectory: CameraDirectory,
) {
    suspend fun collectDeviceFingerprint(): Map<String, Any>? {
        if (!FeatureFlags.FINGERPRINT.isEnabled()) {
            Logger2.d("Fingerprinter", "Fingerprint is disabled")
            return null
        }
        Logger2.d("Fingerprinter", "Fingerprint is enabled, collecting...")

        // The callback is handed the continuation and resumes it with the fingerprint. The result
        // is copied into a mutable map so that the checks below can add to it.
        val fp = suspendCoroutine<Map<String, Any>> { cont ->
            val callback = FingerprintCallback(cont)
            val execution = ThreadingTools.execute(FingerprintTask(fingerprinter, callback, callback))
            // A task that could not be started yields an empty fingerprint.
            if (execution.exceptionOrNull() != null) {
                cont.resume(emptyMap())
            }
        }.toMutableMap()

        val sr = (repository as CommonRepositoryImpl).sentryRootChecker.result.value
        fp.putAll(ConfigurationUtils.toStringMap(mapOf(
            "root_sentry_checkTestKeys" to sr.checkTestKeys,
            "root_sentry_checkRootFiles" to sr.checkRootFiles,
            "root_sentry_checkSUExist" to sr.checkSUExist,
            "root_sentry_checkRootPackages" to sr.checkRootPackages,
        )))
        val cr = (repository as CommonRepositoryImpl).rootChecker.checks.value
        fp.putAll(ConfigurationUtils.toStringMap(cr.asMap()))

        val rootCheck = (repository as CommonRepositoryImpl).binaryChecker.result.value
        fp.putAll(ConfigurationUtils.toStringMap(mapOf(
            "sns_root_checkForBinary" to rootCheck.suBinaryFound,
            "sns_root_checkForMagiskBinary" to rootCheck.magiskBinaryFound,
            "sns_root_isRooted" to (rootCheck.suBinaryFound || rootCheck.magiskBinaryFound)
        )))

        // Control files from both directories are combined. In associate a later duplicate key
        // replaces an earlier one, so an external entry wins over an internal one with the same
        // key.
        val controlFiles = cameraDirectory.controlFile(XposedVirtualCameraDirectory.INTERNAL) +
            cameraDirectory.controlFile(XposedVirtualCameraDirectory.EXTERNAL)
        fp += ConfigurationUtils.toStringMap(
            controlFiles.associate { it.toPair() } + Pair(
                "xposed_traces",
                cameraDirectory.xposedDetector.traces.joinToString(", ")
            )
        )

        // Stored directly as the string true or false rather than through toStringMap.
        fp["is_emulator"] = (repository as CommonRepositoryImpl).emulatorDetector.isEmulator().toString()
        Logger2.d("Fingerprinter", "Fingerprint size: ${fp.size}")
        return fp
    }
}
