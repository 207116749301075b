/*
 * Builds the geolocation proof-of-address screen entirely in code: a scrolling column of four
 * header texts, a form container and two buttons, all refilled on every success state. Info states
 * fill the headers and map the buttons to the Allow or Retry intent and to the Skip intent. Form
 * states rebuild one view per form item, and each edit goes back through updateAddressField. The
 * view model gets the document from the arguments and factories for the location, permission and
 * provider helpers, and the three helper fields read these back from it. A Skip event hands the
 * slot over to the document upload screen.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.createSavedStateHandle
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSLinkButton
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSecondaryButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSTextInputEditText
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.presentation.android.CoarseLocationPermission
import com.ixrevan.sns.internal.core.presentation.android.FineLocationPermission
import com.ixrevan.sns.internal.core.presentation.android.PermissionRequestHandler
import com.ixrevan.sns.internal.core.presentation.android.PermissionStateHandler
import com.ixrevan.sns.internal.core.presentation.android.PermissionsHandler
import com.ixrevan.sns.internal.core.presentation.android.location.LocationAcquisitionController
import com.ixrevan.sns.internal.core.presentation.android.location.LocationProvider
import com.ixrevan.sns.internal.core.presentation.android.location.LocationServiceFragment
import com.ixrevan.sns.internal.core.presentation.android.location.LocationServiceController
import com.ixrevan.sns.internal.core.presentation.android.location.LocationUtils
import com.ixrevan.sns.internal.core.presentation.form.model.ChoiceField
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.PassiveFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionCountryFormItem
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.geo.GeoRepository
import com.ixrevan.sns.internal.features.domain.utils.Logger
import com.ixrevan.sns.internal.features.presentation.poa.ProofOfAddressFragmentV2
import com.ixrevan.sns.internal.features.presentation.verification.CountdownStorage

/**
 * The geolocation proof-of-address step ([Document] in the arguments): the intro, then the
 * location services check (LocationServiceFragment), the location permission, a fix
 * (LocationAcquisitionController), and the address the server detects as an editable form to
 * send; a VPN, a refusal or no address show their screen with a retry and, where offered, the
 * document upload instead (GeoEvent.Skip).
 */
internal class GeoScreen : BaseFragment<ViewBinding, ViewState, GeoViewModel>() {

    /**
     * Read from the arguments on every access, with no caching; the !! throws when the argument is
     * absent, so the screen must be created through newInstance.
     */
    private val document: Document get() = requireArguments().getParcelableCompat(ARG_DOCUMENT, Document::class.java, null)!!

    override val idDocSetType: String get() = document.type.value

    override val screen: Screen get() = Screen.ProofOfAddressScreen

    /**
     * The service locator, document and application context are read when the view model is first
     * requested, so the initializer itself never touches the fragment.
     */
    override val viewModel: GeoViewModel by viewModels {
        val services = serviceLocator
        val document = document
        val app = requireContext().applicationContext
        viewModelFactory {
            initializer {
                // One repository, keyed by the document type's value, fills all three repository
                // parameters below.
                val geo = GeoRepository(services.geoApi.value, services.settingsRepository.value, document.type.value)
                GeoViewModel(
                    createSavedStateHandle(), services.commonRepository.value, services.dynamicRepository.value,
                    geo, geo, geo, false, services.settingsRepository.value,
                    CountdownStorage(createSavedStateHandle(), services.stepTypeMap.value), document,
                    { LocationServiceController(LocationUtils.createEnabledCheck(app), Logger()) }, { PermissionRequestHandler(Logger(), it) }, { LocationProvider(Logger()) },
                )
            }
        }
    }

    // Created with the screen so they follow its views (ScreenHelper).
    private val locationService = LocationServiceFragment(this) { viewModel.locationController }
    /**
     * These lambdas read the view model only when invoked, because these fields are built with the
     * fragment, before its view model exists.
     */
    private val locationAcquisition = LocationAcquisitionController(this) { viewModel.locationProvider }
    private val permissions = PermissionsHandler(this) {
        // The permission state covers both fine and coarse location.
        PermissionStateHandler(viewModel.locationAccessChecker, setOf(FineLocationPermission, CoarseLocationPermission), viewModel.viewModelScope, Logger())
    }

    /**
     * Exactly four views, filled in the order title, first subtitle, divider text and second
     * subtitle; the zips in handleSuccessState pair them with four texts, and a shorter list would
     * leave the remaining views untouched.
     */
    private lateinit var header: List<TextView>
    private lateinit var form: LinearLayout
    private lateinit var primary: SNSPrimaryButton
    private lateinit var secondary: SNSSecondaryButton

    /**
     * Sets every lateinit view field here, so handleSuccessState must only run after the view has
     * been created.
     */
    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val context = inflater.context
        header = listOf(SNSH1TextView(context), SNSSubtitle2TextView(context), SNSSubtitle2TextView(context), SNSSubtitle2TextView(context))
        form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        primary = SNSPrimaryButton(context)
        secondary = SNSSecondaryButton(context)
        // Children are added in a fixed order: headers, form, primary button, secondary button.
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            (header + form + primary + secondary).forEach(::addView)
        }
        val root = ScrollView(context).apply { addView(column) }
        return ViewBinding { root }
    }

    override fun handleSuccessState(state: ViewState, savedInstanceState: Bundle?) {
        // Cleared first so each state rebuilds its rows from scratch; an info state leaves the
        // form empty.
        form.removeAllViews()
        when (state) {
            is GeoInfoContent -> {
                val texts = with(state.header) { listOf(title, subtitle1, dividerText, subtitle2) }
                // A null text hides its view. For example, a header with no divider text hides the
                // third view and shows the others.
                header.zip(texts).forEach { (view, text) -> view.text = text; view.visibility = if (text == null) View.GONE else View.VISIBLE }
                // The VPN warning reuses the info layout, but its primary button retries instead
                // of asking to allow location.
                show(primary, state.button, if (state is GeoVpnWarning) GeoIntent.Retry else GeoIntent.Allow)
                // The document upload button appears only when the state offers a documentButton.
                show(secondary, state.documentButton, GeoIntent.Skip)
            }
            is GeoFormContent -> {
                // The form uses only the first two header views; the two nulls hide the divider
                // and second subtitle.
                header.zip(listOf(state.title, state.subtitle, null, null)).forEach { (view, text) ->
                    view.text = text; view.visibility = if (text == null) View.GONE else View.VISIBLE
                }
                state.items.forEach { form.addView(row(it)) }
                primary.visibility = View.VISIBLE
                // The form always shows the primary button, labelled with the continue string and
                // bound to Submit.
                primary.text = viewModel.strings.getString("sns_data_action_continue")
                primary.setOnClickListener { viewModel.intent(GeoIntent.Submit) }
                // The document upload is offered by the form's fallback banner.
                show(secondary, state.retryButton, GeoIntent.Retry)
            }
        }
    }

    /**
     * The listener is set even when the button is hidden; each call replaces the previous one, so
     * the button only ever sends the latest intent.
     */
    private fun show(button: TextView, model: GeoButton?, intent: GeoIntent) {
        button.visibility = if (model == null) View.GONE else View.VISIBLE
        button.text = model?.text
        button.setOnClickListener { viewModel.intent(intent) }
    }

    /** One row of the address form: a text input of the field's value, the fallback banner, or a divider. */
    private fun row(item: FormItem): View = when (item) {
        is ChoiceField -> LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(SNSSubtitle2TextView(context).apply { text = item.text })
            // The link hands the item's own action to the view model.
            addView(SNSLinkButton(context).apply { text = item.actionText; setOnClickListener { viewModel.onAction(item.action) } })
        }
        is PassiveFormItem -> View(requireContext()).apply { minimumHeight = 1 }
        is SelectionCountryFormItem -> SNSApplicantDataSelectionCountryFieldView(requireContext()).apply {
            label = item.field.title.orEmpty()
            error = item.error
            // The field name on the inner edit text lets the field be found by name.
            editText?.tag = item.field.name
            val countries = item.countries.map { (code, name) -> CountryItem(code, name) }
            setItems(countries)
            // Stored values are country codes, but the field shows the name. For example, a stored
            // "DE" with ("DE", "Germany") in the list shows "Germany"; an unknown code shows an
            // empty field.
            value = countries.firstOrNull { it.code == viewModel.fieldState().getValue(item.key, item.field.id) }?.name.orEmpty()
            // Disabled when any cached address entry that references this field by name is
            // read-only; an empty cache leaves the field enabled.
            isEnabled = viewModel.addressDataCache.none { it.field.ref?.name == item.field.name && it.isReadOnly }
            // A selection stores the country's code, not its displayed name.
            onCountrySelectedCallback = { viewModel.updateAddressField(item, it.code) }
        }
        else -> SNSTextInputLayout(requireContext()).apply {
            hint = item.field.title
            error = item.error
            // Same read-only rule as the country field: any matching read-only cache entry locks
            // the input.
            val readOnly = viewModel.addressDataCache.any { it.field.ref?.name == item.field.name && it.isReadOnly }
            addView(SNSTextInputEditText(context).apply {
                tag = item.field.name
                // The stored value is set before the watcher is attached, so filling the field
                // does not report an edit.
                setText(viewModel.fieldState().getValue(item.key, item.field.id))
                isEnabled = !readOnly
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    // Every change sends the whole current text, not just the changed part.
                    override fun afterTextChanged(s: Editable?) = viewModel.updateAddressField(item, s.toString())
                })
            })
        }
    }

    override fun handleEvent(event: ViewAction) {
        // Only Skip is handled here. The upload screen replaces this one in the same container
        // with the same tag, and no back stack entry is added, so Back does not return to this
        // screen.
        if (event != GeoEvent.Skip) return super.handleEvent(event)
        // The proof-of-address document upload takes the step over.
        parentFragmentManager.beginTransaction().replace(id, ProofOfAddressFragmentV2.newInstance(document), tag).commit()
    }

    companion object {
        private const val ARG_DOCUMENT = "sns_arg_document"

        /**
         * The document travels in the arguments under ARG_DOCUMENT; the document getter reads it
         * back.
         */
        fun newInstance(document: Document) = GeoScreen().apply { arguments = bundleOf(ARG_DOCUMENT to document) }
    }
}
