/*
 * Drives the geolocation proof-of-address screen. It checks location services and permission, gets
 * a device location, asks the address interactor to turn that location into an address, and then
 * finishes the step, shows an editable address form, or switches to a warning, access or error
 * state. User intents enter through intent and mostly end in sendAddress, which runs
 * requestLocation, then acquireAddress, and writes the chosen GeoState into viewStateFlow.
 * buildViewStateFlow maps each GeoState through buildContentFlow into screen content, joining it
 * with the retry countdown kept in countdownStorage and with two saved counters that decide when
 * an upload-a-document button appears. The detected address fields are kept under a saved-state
 * key, so updateAddressField edits and the later submit read the same list.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.BaseFormViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.core.presentation.base.PresentationConfig
import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.PrimaryAction
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.analytics.ScreenAnalytics
import com.ixrevan.sns.internal.core.common.CompletedResult
import com.ixrevan.sns.internal.core.common.collectIn
import com.ixrevan.sns.internal.core.common.observe
import com.ixrevan.sns.internal.core.presentation.android.CoarseLocationPermission
import com.ixrevan.sns.internal.core.presentation.android.DeniedResult
import com.ixrevan.sns.internal.core.presentation.android.FineLocationPermission
import com.ixrevan.sns.internal.core.presentation.android.GrantedResult
import com.ixrevan.sns.internal.core.presentation.android.PermissionItem
import com.ixrevan.sns.internal.core.presentation.android.PermissionRequestHandler
import com.ixrevan.sns.internal.core.presentation.android.location.LocationAcquired
import com.ixrevan.sns.internal.core.presentation.android.location.LocationProvider
import com.ixrevan.sns.internal.core.presentation.android.location.LocationServiceController
import com.ixrevan.sns.internal.core.presentation.android.location.`LocationServiceController$Phase`
import com.ixrevan.sns.internal.core.presentation.android.location.LocationServiceHandler
import com.ixrevan.sns.internal.core.presentation.android.location.LocationUnavailable
import com.ixrevan.sns.internal.features.domain.DocumentFormState
import com.ixrevan.sns.internal.core.presentation.form.FormController
import com.ixrevan.sns.internal.core.presentation.form.FormFieldState
import com.ixrevan.sns.internal.core.presentation.form.model.ChoiceField
import com.ixrevan.sns.internal.core.presentation.form.model.ListField as SelectFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.DividerFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionCountryFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.TextFormItem
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.AddressFieldModel
import com.ixrevan.sns.internal.features.data.model.common.AddressFieldValue
import com.ixrevan.sns.internal.features.data.model.common.BuildingNumberField
import com.ixrevan.sns.internal.features.data.model.common.CountryField
import com.ixrevan.sns.internal.features.data.model.common.DataException
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.FlatNumberField
import com.ixrevan.sns.internal.features.data.model.common.ListField
import com.ixrevan.sns.internal.features.data.model.common.PostCodeField
import com.ixrevan.sns.internal.features.data.model.common.StateField
import com.ixrevan.sns.internal.features.data.model.common.StreetField
import com.ixrevan.sns.internal.features.data.model.common.SubStreetField
import com.ixrevan.sns.internal.features.data.model.common.TownField
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDto
import com.ixrevan.sns.internal.features.data.model.common.remote.response.OptionDto
import com.ixrevan.sns.internal.features.data.model.geo.LocationData
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.domain.SettingsRepository
import com.ixrevan.sns.internal.features.domain.geo.AddressDetected
import com.ixrevan.sns.internal.features.domain.geo.AddressDetectionError
import com.ixrevan.sns.internal.features.domain.geo.AddressNotDetected
import com.ixrevan.sns.internal.features.domain.geo.GeoAddressInteractor
import com.ixrevan.sns.internal.features.domain.geo.GeoDetectionInteractor
import com.ixrevan.sns.internal.features.domain.geo.GeoRequestInteractor
import com.ixrevan.sns.internal.features.domain.geo.VpnDetected
import com.ixrevan.sns.internal.features.presentation.verification.CountdownStorage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Each factory is called once during construction, so each instance owns its own location
 * controller, permission handler and location provider. When isLocationOptional is true, a
 * detected address completes the step at once instead of showing the form.
 */
internal class GeoViewModel(
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    val addressInteractor: GeoAddressInteractor,
    val geoDetectionInteractor: GeoDetectionInteractor,
    val geoRequestInteractor: GeoRequestInteractor,
    val isLocationOptional: Boolean,
    val settingsRepository: SettingsRepository,
    val countdownStorage: CountdownStorage,
    val document: Document,
    locationControllerFactory: () -> LocationServiceHandler,
    permissionHandlerFactory: (Set<PermissionItem>) -> PermissionRequestHandler,
    locationProviderFactory: () -> LocationProvider,
) : BaseFormViewModel(commonRepository, dynamicRepository, PresentationConfig()),
    FormController {

    val locationController = locationControllerFactory()
    /**
     * Fine and coarse location are requested together, and the result decides whether
     * requestLocation goes past the permission step.
     */
    val locationAccessChecker = permissionHandlerFactory(
        setOf(FineLocationPermission, CoarseLocationPermission)
    )
    val locationProvider = locationProviderFactory()
    /**
     * Holds the milliseconds left until a retry, each second, or null when none is left. Eagerly started
     * so the value is current before any screen collects it.
     */
    val countdownFlow = countdownStorage.getFlow("address_by_location_countdown")
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Field state for the form comes from this controller (see fieldState), which is built around
     * this view model.
     */
    val formController = GeoFormController(this)

    /**
     * Counts sendAddress calls for this instance, starting from 0. It is incremented before the
     * location request, so the first attempt reports 1 in every analytics payload. It is a plain
     * field, so it starts again from 0 in a new view model.
     */
    var attemptCount: Int = 0
    /**
     * When true, the document upload fallback is left out of the headers, the content buttons and
     * the address form.
     */
    var isDocumentFallbackDisabled: Boolean = false

    /**
     * Holds the fields of the last detected address. acquireAddress writes it when it builds a
     * form, and updateAddressField replaces single entries in it.
     */
    var addressDataCache: List<ListField> by SavedStateProperty(
        savedStateHandle, "addressDataCache", emptyList(), false
    )
    /**
     * The same saved list as addressDataCache, as the submit reads it and clears it (through its
     * handle and key).
     */
    val addressDataCacheState = SavedStateProperty<List<AddressFieldValue>>(
        savedStateHandle, "addressDataCache", emptyList(), false
    )
    /**
     * Goes up by one each time location services are off or permission is denied. It goes back to
     * 0 only when a location is acquired, so a failed lookup after permission leaves it as it is.
     */
    var locationAccessRefusedCounter: Int by SavedStateProperty(
        savedStateHandle, "STATE_LOCATION_ACCESS_REFUSED_COUNTER", 0, false
    )
    /**
     * Uses the same key as locationAccessRefusedCounter, and documentButtonFlow reads it so the
     * document button can follow refusals.
     */
    val locationAccessRefusedCounterFlow: StateFlow<Int> = savedStateHandle.getStateFlow(
        "STATE_LOCATION_ACCESS_REFUSED_COUNTER", 0
    )
    /**
     * Goes up by one on each VPN detection and goes back to 0 when an address is detected.
     */
    var vpnWarningCounter: Int by SavedStateProperty(
        savedStateHandle, "STATE_VPN_WARNING_COUNTER", 0, false
    )
    /**
     * Uses the same key as vpnWarningCounter and is read by documentButtonFlow.
     */
    val vpnWarningCounterFlow: StateFlow<Int> = savedStateHandle.getStateFlow(
        "STATE_VPN_WARNING_COUNTER", 0
    )

    /**
     * Starts at Intro and is written only by sendAddress. sendAddress leaves it unchanged when the
     * step finishes or an error is thrown.
     */
    val viewStateFlow = MutableStateFlow<GeoState>(GeoState.Intro)
    /**
     * Starts as Empty and is what formState returns.
     */
    val formStateFlow = MutableStateFlow(DocumentFormState.Empty)

    // State options per country, keyed by the country value.
    var extraData: Map<String, Map<String, String>> = emptyMap()

    /**
     * These collectors only log. They log the base view state, each change of GeoState class
     * (distinctUntilChanged drops repeats of the same class) and each permission result.
     */
    init {
        viewState.observe(viewModelScope) { viewState ->
            logGeo("viewState: $viewState")
        }
        viewStateFlow.map { it::class.simpleName }.distinctUntilChanged().collectIn(viewModelScope) { stateName ->
            logGeo("state: $stateName")
        }
        locationAccessChecker.resultFlow.collectIn(viewModelScope) { result ->
            logGeo("permission: $result")
        }
    }

    override fun onFormAttached() {}

    override fun fieldState(): FormFieldState = formController

    /**
     * Strings are loaded once per collection. After that, flatMapLatest rebuilds the content flow
     * on every GeoState change and cancels the previous state's countdown and counter
     * subscriptions, so only content for the current state is emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun buildViewStateFlow(options: ScreenData): Flow<ViewState> = flow {
        val strings = getStrings()
        emitAll(viewStateFlow.flatMapLatest { state -> buildContentFlow(this@GeoViewModel, strings, state) })
    }

    override fun formState(): StateFlow<DocumentFormState> = formStateFlow

    /**
     * Reports the form screen while the address form is shown and the plain screen in every other
     * state, so a tracked click is tied to the screen of the state at click time.
     */
    fun screenAnalytics(): ScreenAnalytics = ScreenAnalytics(
        if (viewStateFlow.value is GeoState.CountriesData) {
            Screen.ProofOfAddressFormScreen
        } else {
            Screen.ProofOfAddressScreen
        },
        document.type.value,
        emptyMap()
    )

    /** The current screen's analytics ([screenAnalytics]), as the submit tracks its click. */
    fun createAnalyticsEvent(): ScreenAnalytics = screenAnalytics()

    /** Sends the edited address: the detection interactor's submit. */
    val sendAddressInteractor: GeoDetectionInteractor get() = geoDetectionInteractor

    override val documentType: String get() = document.type.value

    /**
     * Only GeoIntent values are handled here, and any other intent goes to the base class. Allow
     * runs sendAddress on the view model scope's default dispatcher with no progress of its own.
     * Retry runs the same work on IO inside progress and hides the progress in finally, even when
     * sendAddress throws.
     */
    override fun intent(intent: ViewIntent) {
        if (intent is GeoIntent) {
            when (intent) {
                GeoIntent.Allow -> viewModelScope.launch { sendAddress() }
                GeoIntent.Retry -> {
                    showProgress(true)
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            sendAddress()
                        } finally {
                            showProgress(false)
                        }
                    }
                }
                GeoIntent.Skip -> {
                    screenAnalytics().trackClick(Control.SkipButton)
                    fireEvent(GeoEvent.Skip)
                }
                // Progress is shown before the submit action starts, and this view model is passed
                // as both of its arguments.
                GeoIntent.Submit -> {
                    showProgress(true)
                    viewModelScope.launch { SubmitAddressAction(this@GeoViewModel, this@GeoViewModel).run() }
                }
                // CannotShare tracks its own control but leads to the same Skip event as the Skip
                // intent.
                GeoIntent.CannotShare -> {
                    screenAnalytics().trackClick(Control.CannotShareButton)
                    fireEvent(GeoEvent.Skip)
                }
            }
            return
        }
        super.intent(intent)
    }

    override fun onFieldClicked(item: FormItem) {}

    /**
     * Maps the location outcome to a GeoState: services off gives LocationDisabled, a denied
     * permission gives DeniedAccess and a failed lookup gives Error. A completed address finishes
     * the step, and a failure is raised through throwError; in both cases newState stays null, so
     * the state flow is not touched.
     */
    suspend fun sendAddress() {
        attemptCount++
        val newState: GeoState? = when (val locationResult = requestLocation()) {
            LocationRequestResult.ServiceDisabled -> GeoState.LocationDisabled
            LocationRequestResult.PermissionDenied -> GeoState.DeniedAccess
            LocationRequestResult.Failed -> GeoState.Error()
            is LocationRequestResult.Acquired -> {
                // Progress also covers the address lookup, and finally hides it whether
                // acquireAddress returns or throws.
                showProgress(true)
                try {
                    // A VPN warning keeps only its first violation as the message, which is null
                    // for an empty list. Country not detected and not detected both lead to the
                    // generic Error state.
                    when (val addressResult = acquireAddress(locationResult.location)) {
                        AddressResult.Completed -> {
                            finish(CompletedResult())
                            null
                        }
                        is AddressResult.Form -> GeoState.CountriesData(addressResult.items)
                        is AddressResult.VpnWarning -> GeoState.InvalidAddress(addressResult.violations.firstOrNull())
                        AddressResult.CountryNotDetected -> GeoState.Error()
                        is AddressResult.NotDetected -> GeoState.Error()
                        is AddressResult.Failure -> {
                            throwError(DataException(addressResult.error), document.type.value)
                            null
                        }
                    }
                } finally {
                    showProgress(false)
                }
            }
        }
        // Logs the class name, or null when no state change happens.
        val stateName = newState?.let { it::class.simpleName } ?: "null"
        logGeo("sendAddress: attempt=$attemptCount, state=$stateName")
        if (newState != null) {
            viewStateFlow.value = newState
            // Only InvalidAddress and Error carry a violation. When it is not null, it is tracked
            // as a screen event whose extras hold a single violation entry.
            val violation = when (newState) {
                is GeoState.InvalidAddress -> newState.message
                is GeoState.Error -> newState.message
                else -> null
            }
            if (violation != null) {
                screenAnalytics().trackScreen(
                    Screen.ProofOfAddressScreen,
                    document.type.value,
                    mapOf("violation" to violation)
                )
            }
        }
    }

    override fun onFieldChanged(item: FormItem, value: String) {}

    override fun onValuesChanged(item: FormItem, values: List<String>) {}

    override fun isFieldHidden(name: String): Boolean = false

    /**
     * Finds the cached entry whose field ref name equals the form item's field name and replaces
     * it with a copy that holds the new value and keeps the read-only flag. An unknown name
     * returns without any change. The list is copied and assigned back, so the saved property
     * receives a new list rather than an edit in place.
     */
    override fun updateAddressField(item: FormItem, value: String) {
        val list = ArrayList(addressDataCache)
        val index = list.indexOfFirst { it.field.ref?.name == item.field.name }
        if (index < 0) return
        val field = list[index]
        list[index] = ListField(field.field, value, field.isReadOnly)
        addressDataCache = list
    }

    /**
     * Runs three checks in order, and each one can end the request: location services, then
     * permission, then the actual location lookup. The started event is sent before any of them,
     * with the attempt number and the current authorization.
     */
    suspend fun requestLocation(): LocationRequestResult {
        trackLocationStarted(this)

        // Waits for the location services check, reusing a check that is already running.
        val pendingCheck = locationController.pendingCallback as CompletableDeferred<Boolean>?
        val isLocationEnabled = if (pendingCheck != null) {
            locationController.log("requestLocationEnabled: awaiting in-flight check")
            pendingCheck.await()
        } else {
            // When no check is pending, a new deferred is stored on the controller and the phase
            // is set to CheckRequested. This method then suspends until something else completes
            // that deferred, so it does not return while the check is still pending.
            val check = CompletableDeferred<Boolean>()
            locationController.pendingCallback = check
            locationController.phaseState.value = `LocationServiceController$Phase`.CheckRequested
            locationController.log("requestLocationEnabled -> CheckRequested")
            check.await()
        }

        // Disabled services count as a refusal, just like a denied permission, so both can bring
        // up the document button.
        if (!isLocationEnabled) {
            locationAccessRefusedCounter += 1
            trackLocationFailed(this)
            return LocationRequestResult.ServiceDisabled
        }

        // Only a granted result lets the method go on to the location lookup.
        when (locationAccessChecker.requestPermission()) {
            DeniedResult -> {
                locationAccessRefusedCounter += 1
                trackLocationFailed(this)
                return LocationRequestResult.PermissionDenied
            }
            GrantedResult -> Unit
        }

        // Progress is shown only around getLocation and is hidden in finally.
        showProgress(true)
        try {
            return when (val result = locationProvider.getLocation()) {
                is LocationAcquired -> {
                    // A successful fix clears the refusal count, which hides the document button
                    // unless a VPN warning is still counted.
                    locationAccessRefusedCounter = 0
                    trackLocationCompleted(this, result.location)
                    LocationRequestResult.Acquired(result.location)
                }
                is LocationUnavailable -> {
                    trackLocationFailed(this)
                    LocationRequestResult.Failed
                }
            }
        } finally {
            showProgress(false)
        }
    }

    /**
     * Checks the permission without requesting it. The analytics events use it to report whether
     * permission is granted at the time they are sent.
     */
    suspend fun isAuthorized(permissionHandler: PermissionRequestHandler): Boolean =
        permissionHandler.checkPermission() == GrantedResult

    /**
     * Countries are loaded first. If that fails, Failure is returned before any address is
     * requested, so no countdown is stored in that case.
     */
    suspend fun acquireAddress(location: LocationData): AddressResult {
        logGeo("onLocationAcquired: accuracy=${location.accuracy}, isMock=${location.isMock}")
        val countriesResult = settingsRepository.getCountriesData(false).map { it.countries }
        if (countriesResult.exceptionOrNull() != null) {
            return AddressResult.Failure(SNSGeneralException("Send address countries data error"))
        }
        // The value may be null; the country selector then gets an empty map.
        val countries = countriesResult.getOrNull()

        // Example: a countdown of 30 stores the current time plus 30000 ms as the retry deadline.
        // An AddressDetectionError stores nothing, so the previous deadline stays in place.
        val detection = addressInteractor.getAddress(document.type.value, location)
        // The countdown comes in seconds, 10 seconds when the server sends none.
        when (detection) {
            is AddressDetected -> countdownStorage.set(
                "address_by_location_countdown",
                (detection.countdown ?: 10L) * 1000L + System.currentTimeMillis()
            )
            is VpnDetected -> countdownStorage.set(
                "address_by_location_countdown",
                (detection.countdown ?: 10L) * 1000L + System.currentTimeMillis()
            )
            is AddressNotDetected -> countdownStorage.set(
                "address_by_location_countdown",
                (detection.countdown ?: 10L) * 1000L + System.currentTimeMillis()
            )
            is AddressDetectionError -> Unit
        }

        // The result type decides the next state in sendAddress.
        val result = when (detection) {
            is VpnDetected -> {
                vpnWarningCounter += 1
                AddressResult.VpnWarning(detection.violations)
            }
            is AddressNotDetected -> AddressResult.NotDetected()
            is AddressDetectionError -> AddressResult.Failure(detection.error)
            is AddressDetected -> {
                vpnWarningCounter = 0
                // A country field with no value stops here with CountryNotDetected, before the
                // optional check. Even an optional step therefore ends in the Error state when the
                // country is missing.
                if (detection.fields.any { it.field.ref == CountryField && it.value.isNullOrBlank() }) {
                    AddressResult.CountryNotDetected
                } else if (isLocationOptional) {
                    AddressResult.Completed
                } else {
                    // The fields are cached before the form is built, so updateAddressField can
                    // edit the same entries.
                    addressDataCache = detection.fields
                    val strings = getStrings()
                    AddressResult.Form(buildFormFields(strings, detection.fields, countries, extraData))
                }
            }
        }
        logGeo("acquireAddress: result=${result::class.simpleName}")
        return result
    }

    /**
     * Only upload_document, the action of the fallback choice built in buildFormFields, has an
     * effect: it is tracked as a Skip click and fires Skip.
     */
    override fun onAction(action: FormAction) {
        logGeo("onAction: $action")
        if (action.key == "upload_document") {
            screenAnalytics().trackClick(Control.SkipButton)
            fireEvent(GeoEvent.Skip)
        }
    }

    /**
     * Turns detected fields into form items in their given order. Fields without a ref are
     * dropped. Each remaining field gets its title, placeholder and required error from strings,
     * and then a form item chosen by its ref. Unless the fallback is disabled, the document
     * fallback is inserted afterwards.
     */
    fun buildFormFields(
        strings: StringResources,
        fields: List<ListField>,
        countries: Map<String, String>?,
        stateOptions: Map<String, Map<String, String>>,
    ): List<FormItem> {
        val models = fields.mapNotNull { item ->
            val field = item.field
            val ref = field.ref
            if (ref == null) {
                null
            } else {
                // Keys are built from the ref name; for example, a ref named X looks up
                // sns_data_field_X and sns_data_field_X_placeholder.
                val title = strings.getString(String.format("sns_data_field_%s", ref.name))
                val placeholder = strings.getString(String.format("sns_data_field_%s_placeholder", ref.name))
                // The required error is kept only when the string exists, the field is required
                // and its value is null or blank. In every other case it is cleared.
                var error = strings.getString("sns_data_error_fieldIsRequired")
                if (error != null && item.field.isRequired) {
                    if (!item.value.isNullOrBlank()) {
                        error = null
                    }
                } else {
                    error = null
                }
                AddressFieldModel(field, title, placeholder, error, item.isReadOnly)
            }
        }
        // The selected country decides which state options are offered.
        val country = fields.firstOrNull { it.field.ref == CountryField }?.value
        // One time-based id is shared by all items built in this call.
        val formId = System.currentTimeMillis().toString()

        val items = models.mapNotNull { model ->
            val fieldDto = FieldDto(
                model.field.id,
                model.title?.toString(),
                model.placeholder?.toString(),
                required = model.field.isRequired,
                format = "android_tetxt_cap_words",
                name = model.field.ref?.name,
            )
            // Country and town are editable unless the model is read-only. Any ref not listed in
            // this when is dropped from the form.
            when (model.field.ref) {
                CountryField -> SelectionCountryFormItem(
                    "geo+poa", fieldDto, countries ?: emptyMap(), null, !model.isReadOnly, model.error, formId
                )
                TownField -> TextFormItem(
                    fieldDto, "geo+poa", null, !model.isReadOnly, model.error, formId = formId
                )
                // These text fields are built without the editable argument, so the model's
                // read-only flag does not reach them.
                StreetField, SubStreetField, BuildingNumberField, FlatNumberField, PostCodeField -> TextFormItem(
                    fieldDto, "geo+poa", null, error = model.error, formId = formId
                )
                StateField -> {
                    // Options come from stateOptions under the selected country, or under the
                    // empty key when no country value exists. When there are no options, the state
                    // becomes a text field. The select item takes the state ref name as its id and
                    // gets no formId.
                    val options = stateOptions[country ?: ""]?.entries?.map { OptionDto(it.key, it.value) }
                    if (!options.isNullOrEmpty()) {
                        SelectFormItem(
                            "geo+poa",
                            FieldDto(
                                StateField.name,
                                model.title?.toString(),
                                model.placeholder?.toString(),
                                required = model.field.isRequired,
                                options = options,
                                name = StateField.name,
                            ),
                            model.error,
                        )
                    } else {
                        TextFormItem(fieldDto, "geo+poa", null, !model.isReadOnly, model.error, formId = formId)
                    }
                }
                else -> null
            }
        }

        if (!isDocumentFallbackDisabled) {
            val fallback = ChoiceField(
                "geo+poa",
                FieldDto("upload_document"),
                strings.getString("sns_geolocation_form_documentFallback_text"),
                strings.getString("sns_geolocation_form_documentFallback_action_upload"),
                FormAction("upload_document"),
            )
            // The document fallback goes right after the last required field.
            val lastRequiredIndex = items.indexOfLast { it.field.required == true }
            // With no required item, indexOfLast gives -1, so the fallback goes first. Example:
            // for items required, required, optional, the last required index is 1, so the
            // fallback goes at 2 and a divider at 3, before the optional item.
            val fallbackIndex = lastRequiredIndex + 1
            val result = items.toMutableList()
            result.add(fallbackIndex, fallback)
            // A divider is added only when items follow the fallback. With only required items the
            // fallback is last, so no divider is added.
            if (fallbackIndex < result.size - 1) {
                result.add(lastRequiredIndex + 2, DividerFormItem("geo+poa"))
            }
            return result
        }
        return items
    }

    companion object {

        /**
         * This event is sent only after permission was granted and a location was acquired, so
         * isAuthorized is reported as true without a check. Accuracy and the mock flag are sent as
         * strings.
         */
        @JvmStatic
        fun trackLocationCompleted(viewModel: GeoViewModel, location: LocationData) {
            val event = AnalyticsEventBuilder().primaryAction(PrimaryAction.Geolocation)
            event.states.add(PrimaryActionState.Completed)
            event.payload = arrayOf<Pair<String, Any>?>(
                "attempt" to viewModel.attemptCount,
                "isAuthorized" to true,
                "accuracy" to location.accuracy.toString(),
                "is_mock_geo" to location.isMock.toString(),
            ).filterNotNull().toMap()
            event.send(false)
        }

        /**
         * For each state, a header is combined with two button flows. combine emits only after
         * both inputs have emitted once. Every input here is either a StateFlow or a flow that
         * emits once, so content appears as soon as it is collected.
         */
        @JvmStatic
        fun buildContentFlow(
            viewModel: GeoViewModel,
            strings: StringResources,
            state: GeoState,
        ): Flow<ViewState> = when (state) {
            // Intro shows the timed allow-access button together with the document button that
            // depends on the counters.
            GeoState.Intro -> {
                val header = GeoHeader(
                    SNSIconHandler.SNSCommonIcons.LOCATION_ON,
                    strings.getString("sns_geolocation_intro_title"),
                    strings.getString("sns_geolocation_intro_subtitle_location"),
                    if (viewModel.isDocumentFallbackDisabled) null else strings.getString("sns_geolocation_intro_subtitle_divider"),
                    if (viewModel.isDocumentFallbackDisabled) null else strings.getString("sns_geolocation_intro_subtitle_document"),
                )
                combine(
                    countdownButtonFlow(
                        viewModel, strings,
                        "sns_geolocation_action_allowAccessInTime", "sns_geolocation_action_allowAccess"
                    ),
                    documentButtonFlow(viewModel, strings),
                ) { button, documentButton -> button to documentButton }
                    .map { (button, documentButton) -> GeoIntroContent(header, button, documentButton) }
            }
            is GeoState.LocationDisabled, is GeoState.DeniedAccess -> {
                // Disabled services and denied access share one screen. Its allow button is plain
                // and ignores the countdown.
                val header = GeoHeader(
                    SNSIconHandler.SNSCommonIcons.LOCATION_OFF,
                    strings.getString("sns_geolocation_intro_title"),
                    strings.getString("sns_geolocation_intro_subtitle_location"),
                    if (viewModel.isDocumentFallbackDisabled) null else strings.getString("sns_geolocation_intro_subtitle_divider"),
                    if (viewModel.isDocumentFallbackDisabled) null else strings.getString("sns_geolocation_intro_subtitle_document"),
                )
                combine(
                    flow { emit(GeoButton(strings.getString("sns_geolocation_action_allowAccess") ?: "", null)) },
                    documentButtonFlow(viewModel, strings),
                ) { button, documentButton -> button to documentButton }
                    .map { (button, documentButton) -> GeoLocationAccess(header, button, documentButton) }
            }
            is GeoState.InvalidAddress -> {
                // The VPN warning uses its own texts and a timed retry button.
                val header = GeoHeader(
                    SNSIconHandler.SNSCommonIcons.LOCATION_OFF,
                    strings.getString("sns_geolocation_vpnWarning_title"),
                    strings.getString("sns_geolocation_vpnWarning_subtitle_location"),
                    if (viewModel.isDocumentFallbackDisabled) null else strings.getString("sns_geolocation_vpnWarning_subtitle_divider"),
                    if (viewModel.isDocumentFallbackDisabled) null else strings.getString("sns_geolocation_vpnWarning_subtitle_document"),
                )
                combine(
                    countdownButtonFlow(
                        viewModel, strings,
                        "sns_geolocation_vpnWarning_action_retryInTime", "sns_geolocation_vpnWarning_action_retry"
                    ),
                    documentButtonFlow(viewModel, strings),
                ) { button, documentButton -> button to documentButton }
                    .map { (button, documentButton) -> GeoVpnWarning(header, button, documentButton) }
            }
            is GeoState.Error -> {
                // The error title is looked up by document type. The document button here does not
                // depend on the counters: it shows whenever the fallback is enabled.
                val header = GeoHeader(
                    SNSIconHandler.SNSCommonIcons.LOCATION_OFF,
                    strings.getString(String.format("sns_step_%s_title", viewModel.document.type.value)),
                    strings.getString("sns_geolocation_detection_invalidLocation"),
                    if (viewModel.isDocumentFallbackDisabled) null else strings.getString("sns_geolocation_intro_subtitle_divider"),
                    if (viewModel.isDocumentFallbackDisabled) null else strings.getString("sns_geolocation_intro_subtitle_document"),
                )
                combine(
                    countdownButtonFlow(
                        viewModel, strings,
                        "sns_geolocation_action_allowAccessInTime", "sns_geolocation_action_allowAccess"
                    ),
                    flow {
                        emit(
                            if (viewModel.isDocumentFallbackDisabled) {
                                null
                            } else {
                                GeoButton(strings.getString("sns_geolocation_form_documentFallback_action_upload") ?: "", null)
                            }
                        )
                    },
                ) { button, documentButton -> button to documentButton }
                    .map { (button, documentButton) -> GeoInvalidLocation(header, button, documentButton) }
            }
            is GeoState.CountriesData -> {
                // The form shows the items from buildFormFields, a document button that does not
                // change, and a timed retry button.
                val items = state.items
                val title = strings.getString(String.format("sns_geolocation_form_title", viewModel.document.type.value))
                val subtitle = strings.getString("sns_geolocation_form_subtitle")
                combine(
                    flow {
                        emit(
                            if (viewModel.isDocumentFallbackDisabled) {
                                null
                            } else {
                                GeoButton(strings.getString("sns_geolocation_form_documentFallback_action_upload") ?: "", null)
                            }
                        )
                    },
                    countdownButtonFlow(
                        viewModel, strings,
                        "sns_geolocation_form_action_retryInTime", "sns_geolocation_form_action_retry"
                    ),
                ) { documentButton, retryButton -> documentButton to retryButton }
                    .map { (documentButton, retryButton) ->
                        GeoFormContent(title, subtitle, items, documentButton, retryButton)
                    }
            }
        }

        /**
         * isAuthorized comes from a new permission check made while the event is built.
         */
        @JvmStatic
        suspend fun trackLocationStarted(viewModel: GeoViewModel) {
            val event = AnalyticsEventBuilder().primaryAction(PrimaryAction.Geolocation)
            event.states.add(PrimaryActionState.Started)
            event.payload = arrayOf<Pair<String, Any>?>(
                "attempt" to viewModel.attemptCount,
                "isAuthorized" to viewModel.isAuthorized(viewModel.locationAccessChecker),
            ).filterNotNull().toMap()
            event.send(false)
        }

        /**
         * This event is sent for disabled services, a denied permission and a failed lookup, and
         * each time it reports the permission state at that moment.
         */
        @JvmStatic
        suspend fun trackLocationFailed(viewModel: GeoViewModel) {
            val event = AnalyticsEventBuilder().primaryAction(PrimaryAction.Geolocation)
            event.states.add(PrimaryActionState.Failed)
            event.payload = arrayOf<Pair<String, Any>?>(
                "attempt" to viewModel.attemptCount,
                "isAuthorized" to viewModel.isAuthorized(viewModel.locationAccessChecker),
            ).filterNotNull().toMap()
            event.send(false)
        }

        /**
         * Replaces each {time} in the template with the seconds followed by s; for example, 5
         * gives 5s. A missing template gives an empty label, and the second button argument is
         * always null.
         */
        @JvmStatic
        fun countdownButton(strings: StringResources, key: String, seconds: Long): GeoButton {
            val template = strings.getString(key)
            val text = if (template != null) template.replace("{time}", "${seconds}s", false) else ""
            return GeoButton(text, null)
        }

        /**
         * Recomputed each time countdownFlow emits, about once a second while a countdown runs.
         */
        private fun countdownButtonFlow(
            viewModel: GeoViewModel,
            strings: StringResources,
            keyInTime: String,
            key: String,
        ): Flow<GeoButton> = viewModel.countdownFlow.map { millisLeft ->
            val secondsLeft = (millisLeft ?: 0L) / 1000L
            // Integer division truncates. 2500 ms left gives 2 and the timed label; 900 ms left
            // gives 0 and the plain label. A null value also gives the plain label.
            if (secondsLeft > 0L) {
                countdownButton(strings, keyInTime, secondsLeft)
            } else {
                GeoButton(strings.getString(key) ?: "", null)
            }
        }

        /**
         * The button appears once either saved counter is above 0, for example after one denied
         * permission or one VPN warning. It disappears when both counters are back to 0, and it is
         * null whenever the fallback is disabled.
         */
        private fun documentButtonFlow(viewModel: GeoViewModel, strings: StringResources): Flow<GeoButton?> =
            combine(viewModel.locationAccessRefusedCounterFlow, viewModel.vpnWarningCounterFlow) { refusedCount, vpnWarningCount ->
                if (viewModel.isDocumentFallbackDisabled || (refusedCount == 0 && vpnWarningCount == 0)) {
                    null
                } else {
                    GeoButton(strings.getString("sns_geolocation_form_documentFallback_action_upload") ?: "", null)
                }
            }
    }
}
