package com.ixrevan.sns.internal.features.domain.geo

import com.ixrevan.sns.internal.features.data.model.common.ListField

/**
 * What the server made of a location: an address, a VPN, nothing, or a failure. countdown is the
 * seconds to wait before the next detection.
 */
sealed class AddressDetection

data class AddressDetected(val fields: List<ListField>, val countdown: Long? = null) : AddressDetection()

data class VpnDetected(val violations: List<String>, val countdown: Long? = null) : AddressDetection()

data class AddressNotDetected(val countdown: Long? = null) : AddressDetection()

data class AddressDetectionError(val error: Throwable) : AddressDetection()
