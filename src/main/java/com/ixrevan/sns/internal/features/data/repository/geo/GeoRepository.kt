/*
 * Backs the geolocation proof-of-address step: it sends the device location to the server, turns
 * the answer into an address form or a reason no address was found, and sends the filled form
 * back. GeoRepository implements all three geo interactors over one GeoApi. Request and submit use
 * the idDocSetType given at construction, while getAddress takes its own as an argument. Failures
 * of request, submit and getAddress come back as values rather than being thrown. The form's
 * country list comes from the settings repository, not from this API.
 */
package com.ixrevan.sns.internal.features.data.repository.geo

import com.ixrevan.sns.internal.features.data.model.common.AddressField
import com.ixrevan.sns.internal.features.data.model.common.BuildingNumberField
import com.ixrevan.sns.internal.features.data.model.common.CountryField
import com.ixrevan.sns.internal.features.data.model.common.FlatNumberField
import com.ixrevan.sns.internal.features.data.model.common.ListField
import com.ixrevan.sns.internal.features.data.model.common.PostCodeField
import com.ixrevan.sns.internal.features.data.model.common.StateField
import com.ixrevan.sns.internal.features.data.model.common.StreetField
import com.ixrevan.sns.internal.features.data.model.common.SubStreetField
import com.ixrevan.sns.internal.features.data.model.common.TownField
import com.ixrevan.sns.internal.features.data.model.geo.LocationData
import com.ixrevan.sns.internal.features.domain.SettingsRepository
import com.ixrevan.sns.internal.features.domain.geo.AddressDetected
import com.ixrevan.sns.internal.features.domain.geo.AddressDetection
import com.ixrevan.sns.internal.features.domain.geo.AddressDetectionError
import com.ixrevan.sns.internal.features.domain.geo.AddressNotDetected
import com.ixrevan.sns.internal.features.domain.geo.GeoAddressInteractor
import com.ixrevan.sns.internal.features.domain.geo.GeoDetectionInteractor
import com.ixrevan.sns.internal.features.domain.geo.GeoRequestInteractor
import com.ixrevan.sns.internal.features.domain.geo.VpnDetected
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The geolocation proof of address: the address the server detects at a location, and the address sent back. */
internal interface GeoApi {
    @POST("resources/sdk/geo/address")
    suspend fun detect(@Query("idDocSetType") idDocSetType: String, @Body location: LocationDto): GeoAddressDto

    @POST("resources/sdk/geo/submit")
    suspend fun submit(@Query("idDocSetType") idDocSetType: String, @Body address: GeoSubmitDto)

    @POST("resources/sdk/geo/request")
    suspend fun request(@Query("idDocSetType") idDocSetType: String)
}

@Serializable
internal class LocationDto(val latitude: Double, val longitude: Double, val accuracy: Float, val details: Map<String, String>)

/** [status]: "detected", "vpn" or "notDetected"; [countdownSec]: the wait before the next detection. */
@Serializable
internal class GeoAddressDto(
    val status: String,
    val fields: List<GeoFieldDto> = emptyList(),
    val violations: List<String> = emptyList(),
    val countdownSec: Long? = null,
)

/**
 * ref names an address part; getAddress matches it by name against refs, and a null or unknown ref
 * leaves the field without a part.
 */
@Serializable
internal class GeoFieldDto(val id: String, val ref: String? = null, val required: Boolean = false, val value: String? = null, val readOnly: Boolean = false)

/** The address fields' values by field id. */
@Serializable
internal class GeoSubmitDto(val fields: Map<String, String?>)

/**
 * firstOrNull returns the first entry whose name matches, so a field's ref must equal one of these
 * names exactly.
 */
private val refs = listOf(CountryField, StateField, TownField, StreetField, SubStreetField, BuildingNumberField, FlatNumberField, PostCodeField)

/** The geo interactors over [api] for the step of [idDocSetType]; the form's countries come from [settings]. */
internal class GeoRepository(
    private val api: GeoApi,
    private val settings: SettingsRepository,
    private val idDocSetType: String,
) : GeoAddressInteractor, GeoRequestInteractor, GeoDetectionInteractor {

    /**
     * Any exception from the call or from mapping the answer becomes an AddressDetectionError
     * rather than being thrown.
     */
    override suspend fun getAddress(idDocSetType: String, location: LocationData): AddressDetection = runCatching {
        val answer = api.detect(idDocSetType, LocationDto(location.latitude, location.longitude, location.accuracy, location.details))
        // Only "detected" and "vpn" are recognized; any other status is treated as not detected.
        // Every branch passes countdownSec through, and it may be null.
        when (answer.status) {
            "detected" -> AddressDetected(answer.fields.map { field ->
                ListField(AddressField(field.id, refs.firstOrNull { it.name == field.ref }, field.required), field.value, field.readOnly)
            }, answer.countdownSec)
            "vpn" -> VpnDetected(answer.violations, answer.countdownSec)
            else -> AddressNotDetected(answer.countdownSec)
        }
    }.getOrElse { AddressDetectionError(it) }

    /**
     * Delegates to the settings repository and passes force through unchanged.
     */
    override suspend fun load(force: Boolean) = settings.getCountriesData(force)

    /**
     * Returns a Result rather than throwing; a success carries Unit.
     */
    override suspend fun request() = runCatching { api.request(idDocSetType) }

    /**
     * Builds the body from each field's id and current value. If two fields share an id, the later
     * one wins, and null values are kept. For example, fields town="Paris" and postCode=null send
     * {town: "Paris", postCode: null}.
     */
    override suspend fun submit(fields: List<ListField>) =
        runCatching { api.submit(idDocSetType, GeoSubmitDto(fields.associate { it.field.id to it.value })) }
}
