/*
 * Pairs an instruction string resource id with the ID document type, and toString prints both
 * values.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

internal data class MrtdConfig(val instructionRes: Int, val idDocType: String) {
    override fun toString(): String = "Config(instructionRes=$instructionRes, idDocType=$idDocType)"
}
