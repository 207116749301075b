/*
 * Wraps a fixed GeoScreen as a function that returns it on each call.
 */
package com.ixrevan.sns.internal.features.presentation.geo

internal class GeoScreenProvider(private val geoScreen: GeoScreen) : Function0<GeoScreen> {

    override fun invoke(): GeoScreen {
        return geoScreen
    }
}
