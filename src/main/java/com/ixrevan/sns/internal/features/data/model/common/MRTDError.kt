/*
 * Error kinds for chip reading, each mapped to a string value.
 */
package com.ixrevan.sns.internal.features.data.model.common

internal enum class MRTDError(val value: String) {

    Unknown("unknown"),

    ModuleNotFound("moduleNotFound"),

    ModuleMisconfigured("moduleMisconfigured"),

    HardwareUnavailable("hardwareUnavailable"),

    OsVersionUnsupported("osVersionUnsupported"),

    UserSkipped("userSkipped"),

    /**
     * The value is spelled differently from the constant name, so matching must use value, not
     * name.
     */
    UserCanceled("userCancelled"),

    AccessDataMissing("accessDataMissing"),

    AccessDataRejected("accessDataRejected");

}
