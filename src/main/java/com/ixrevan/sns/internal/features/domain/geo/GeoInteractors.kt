package com.ixrevan.sns.internal.features.domain.geo

import com.ixrevan.sns.internal.features.data.model.common.ListField
import com.ixrevan.sns.internal.features.data.model.geo.LocationData
import com.ixrevan.sns.internal.features.domain.SettingsRepository

/** The address detection of the geolocation proof of address. */
interface GeoAddressInteractor {
    /** Sends [location] for the step [idDocSetType] and returns the detected address. */
    suspend fun getAddress(idDocSetType: String, location: LocationData): AddressDetection

    /** The countries the address form offers. */
    suspend fun load(force: Boolean): Result<SettingsRepository.CountriesData>
}

/** Asks the server to check the applicant's location without a form (the optional-location flow). */
interface GeoRequestInteractor {
    suspend fun request(): Result<Unit>
}

/** Sends the address the applicant checked (and edited) in the form. */
interface GeoDetectionInteractor {
    suspend fun submit(fields: List<ListField>): Result<Unit>
}
