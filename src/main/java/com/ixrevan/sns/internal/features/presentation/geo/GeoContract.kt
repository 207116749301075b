package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.presentation.form.FormFieldState
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.features.data.model.geo.LocationData
import com.ixrevan.sns.internal.log.Logger2

/** Where the geolocation step is (GeoViewModel.viewStateFlow); each has its screen content. */
internal sealed class GeoState {
    object Intro : GeoState()
    object LocationDisabled : GeoState()
    object DeniedAccess : GeoState()
    /** The server saw a VPN ([message]: the first reason it gave). */
    data class InvalidAddress(val message: String?) : GeoState()
    /** No address could be had from the location; [message] is tracked when given. */
    class Error(val message: String? = null) : GeoState()
    /** The detected address as an editable form. */
    data class CountriesData(val items: List<FormItem>) : GeoState()
}

/** The form state under the name the submit gives it: the address form with [GeoState.CountriesData.items]. */
internal typealias AddressFormState = GeoState.CountriesData

internal sealed class GeoIntent : ViewIntent {
    /** Allow access to the location and detect the address. */
    object Allow : GeoIntent()
    object Retry : GeoIntent()
    /** Upload a document instead. */
    object Skip : GeoIntent()
    object CannotShare : GeoIntent()
    /** Send the address of the form. */
    object Submit : GeoIntent()
}

internal sealed class GeoEvent : ViewAction {
    /** The step goes on with a document upload instead of the location. */
    object Skip : GeoEvent()
}

/** The header of a geolocation screen: icon, title, subtitle, divider text and the document subtitle. */
internal typealias GeoHeader = InfoPanel

/** A button with its [text]; [icon] beside it, if any. */
internal data class GeoButton(val text: String, val icon: Any?)

/** A screen of the step with a [header], its main [button] and the document-upload button, if offered. */
internal abstract class GeoInfoContent(val header: GeoHeader, val button: GeoButton, val documentButton: GeoButton?) : ViewState()

internal class GeoIntroContent(header: GeoHeader, button: GeoButton, documentButton: GeoButton?) :
    GeoInfoContent(header, button, documentButton)

/** Location services off or access denied. */
internal class GeoLocationAccess(header: GeoHeader, button: GeoButton, documentButton: GeoButton?) :
    GeoInfoContent(header, button, documentButton)

internal class GeoVpnWarning(header: GeoHeader, button: GeoButton, documentButton: GeoButton?) :
    GeoInfoContent(header, button, documentButton)

internal class GeoInvalidLocation(header: GeoHeader, button: GeoButton, documentButton: GeoButton?) :
    GeoInfoContent(header, button, documentButton)

/** The detected address to check and edit ([items]), with the document-upload and retry buttons. */
internal class GeoFormContent(
    val title: String?,
    val subtitle: String?,
    val items: List<FormItem>,
    val documentButton: GeoButton?,
    val retryButton: GeoButton,
) : ViewState()

/** What the server made of the location, as the view model goes on with it. */
internal sealed class AddressResult {
    object Completed : AddressResult()
    data class Form(val items: List<FormItem>) : AddressResult()
    data class VpnWarning(val violations: List<String>) : AddressResult()
    object CountryNotDetected : AddressResult()
    class NotDetected : AddressResult()
    data class Failure(val error: Throwable) : AddressResult()
}

/** One attempt to get the location: services off, access denied, no fix, or the fix. */
internal sealed class LocationRequestResult {
    object ServiceDisabled : LocationRequestResult()
    object PermissionDenied : LocationRequestResult()
    object Failed : LocationRequestResult()
    data class Acquired(val location: LocationData) : LocationRequestResult()
}

/** The form's values: the address fields as last detected or edited. */
internal class GeoFormController(private val viewModel: GeoViewModel) : FormFieldState() {
    override fun getValue(key: String?, fieldId: String?): String? =
        viewModel.addressDataCache.firstOrNull { it.field.id == fieldId || it.field.ref?.name == fieldId }?.value

    override fun getValues(key: String?, fieldId: String?): List<String>? = null
}

internal object GeoLogger {
    fun log(message: String) = Logger2.d("Geo", message)
}

internal fun logGeo(message: String) = GeoLogger.log(message)
