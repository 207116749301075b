package com.ixrevan.sns.internal.features.domain.geo

import android.location.Location
import android.os.Build

/** Reads the details of a location fix that go with it to the server. */
object LocationMapper {
    @JvmStatic
    fun details(location: Location): Map<String, String> = buildMap {
        location.provider?.let { put("provider", it) }
        put("time", location.time.toString())
        val isMock = if (Build.VERSION.SDK_INT >= 31) location.isMock else @Suppress("DEPRECATION") location.isFromMockProvider
        put("isMock", isMock.toString())
        if (location.hasAltitude()) put("altitude", location.altitude.toString())
    }
}
