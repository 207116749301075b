/*
 * Records whether a keyed file exists in the internal or external directory and turns that into a
 * string pair.
 */
package com.ixrevan.sns.internal.util.camera

internal data class XposedControlFile(
    val fileKey: String,
    val directory: XposedVirtualCameraDirectory,
    val exists: Boolean,
) {
    fun toPair(): Pair<String, String> {
        val directoryName = when (directory) {
            XposedVirtualCameraDirectory.INTERNAL -> "internal"
            XposedVirtualCameraDirectory.EXTERNAL -> "external"
        }
        // For example, fileKey "a", EXTERNAL and exists true give
        // "xposed_virtual_camera_external_a" to "true".
        return "xposed_virtual_camera_${directoryName}_$fileKey" to exists.toString()
    }

    override fun toString(): String = "ControlFile(fileKey=$fileKey, directory=$directory, exists=$exists)"
}
