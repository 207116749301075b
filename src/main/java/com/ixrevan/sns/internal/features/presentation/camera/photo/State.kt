/*
 * Hosts the document type and issuing country selector. It reads its Document from the arguments,
 * builds GeoViewModel through its own factory and redraws each ViewState into plain views. It
 * opens the country picker dialog when a state carries a country list. On finish it either returns
 * the result bundle to its caller, or, when opened as the step, starts document capture and
 * submits the upload once the capture returns pages.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.finishWithResult
import com.ixrevan.sns.internal.core.domain.DependencyProvider
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.domain.documents.PreferredDocumentRequest
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentCaptureFragment
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentPickerFragmentFactory
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.internal.features.presentation.country.picker.SingleSelectionListener

/**
 * The ID document type and issuing country selector screen (the name its view model lookups use); finishes with
 * `result_selected_country` and `result_selected_id_doc_type` (or `result_selected_ekyc_source`).
 */
internal class State : BaseFragment<ViewBinding, ViewState, GeoViewModel>() {

    /**
     * Requires the argument set by newInstance; the !! throws if it is missing.
     */
    private val document: Document get() = requireArguments().getParcelable(ARGS_DOCUMENT)!!

    override val idDocSetType: String get() = document.type.value
    override val layoutId: Int get() = R.layout.sns_fragment_doc_type_selector

    /**
     * The factory ignores modelClass and always builds a GeoViewModel from the service locator's
     * repositories and the application context.
     */
    override val viewModel: GeoViewModel by viewModels(ViewModelStoreProvider(StateProvider(this))) {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GeoViewModel(
                document, serviceLocator.commonRepository.value, serviceLocator.dynamicRepository.value,
                DependencyProvider(DependencyProvider.Core(requireContext().applicationContext)),
            ) as T
        }
    }

    /**
     * The dialog now open, or null when none is open; it stops a second dialog opening on later
     * states.
     */
    private var picker: CountryPickerDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only asks for the picker; the dialog opens when a following state carries the country
        // list.
        view.findViewById<View>(R.id.sns_country).setOnClickListener { viewModel.showCountryPicker(true) }
        view.findViewById<View>(R.id.sns_primary_button).setOnClickListener { viewModel.onContinue() }
        // Tied to the view's lifecycle; only a result holding RESULT_PAGES triggers the upload,
        // other results are ignored.
        parentFragmentManager.setFragmentResultListener(REQUEST_CAMERA_PICKER, viewLifecycleOwner) { _, result ->
            if (result.containsKey(DocumentCaptureFragment.RESULT_PAGES)) viewModel.submit(serviceLocator.uploadUseCase.value)
        }
    }

    override fun handleSuccessState(state: ViewState, savedInstanceState: Bundle?) {
        // States that arrive while there is no view are dropped.
        val view = view ?: return
        view.findViewById<TextView>(R.id.sns_title).text = state.titleText
        view.findViewById<TextView>(R.id.sns_subtitle).text = state.issuerCountry.title
        // Shows the placeholder until a country is picked.
        view.findViewById<TextView>(R.id.sns_country).text = state.issuerCountry.selectedCountry?.name ?: state.issuerCountry.placeholder
        view.findViewById<TextView>(R.id.sns_footer).text = state.footer.text
        view.findViewById<TextView>(R.id.sns_primary_button).apply {
            text = state.footer.button.text
            isEnabled = state.footer.button.enabled
        }
        // The selected row is read when the state is drawn, so its highlight follows the latest
        // selection.
        val selected = viewModel.selectedItem.value
        view.findViewById<LinearLayout>(R.id.sns_list).apply {
            // The list is rebuilt from scratch on each state.
            removeAllViews()
            state.documents.items.forEach { item ->
                addView(TextView(context).apply {
                    when (item) {
                        is SelectableItem -> {
                            text = item.title
                            isSelected = item == selected
                            // 48 dp in pixels; at density 2.0 this is 96 px.
                            minHeight = (48 * resources.displayMetrics.density).toInt()
                            setOnClickListener { viewModel.select(item) }
                        }
                        is SubTitle -> text = item.text
                        is Separator -> text = item.text
                    }
                })
            }
        }
        showPicker(state.countryPickerDialog)
    }

    private fun showPicker(countries: FaceDetectionResult?) {
        // Repeated states carrying the list do not open duplicates.
        if (countries == null || picker != null) return
        picker = CountryPickerDialog().apply {
            this.countries = countries.countries
            singleListener = object : SingleSelectionListener {
                // Dismissing clears the guard and tells the view model, so later states drop the
                // list.
                override fun onDismiss() {
                    picker = null
                    viewModel.showCountryPicker(false)
                }

                // pickCountry also hides the picker in the view model.
                override fun onItemSelected(item: CountryItem) {
                    picker = null
                    viewModel.pickCountry(item)
                }
            }
        }.also { it.show(childFragmentManager, "CountryPickerDialog") }
    }

    override fun handleEvent(event: ViewAction) {
        when {
            event !is FinishWithResultEvent -> super.handleEvent(event)
            // Opened for a result: the bundle goes back to the caller unchanged.
            isForResult() -> finishWithResult(data = event.data)
            // Opened as the step itself: capture the chosen document, then submit it.
            else -> {
                val idDocType = event.data.getString("result_selected_id_doc_type")
                // PASSPORT takes only the front side; any other type, or none, takes front and
                // back.
                val sides = if (idDocType == "PASSPORT") listOf(IdentitySide.Front) else listOf(IdentitySide.Front, IdentitySide.Back)
                val request = PreferredDocumentRequest(false, document, sides, false, idDocType, false, null,
                    event.data.getString("result_selected_country"), false)
                // The forResult key matches the listener set in onViewCreated, which submits the
                // pages.
                navigateTo(DocumentPickerFragmentFactory.newInstance(request).forResult(REQUEST_CAMERA_PICKER), "DocumentCapture")
            }
        }
    }

    companion object {
        const val ARGS_DOCUMENT = "ARGS_DOCUMENT"
        const val REQUEST_CAMERA_PICKER = "REQUEST_CAMERA_PICKER"

        /**
         * The only way the required document argument gets set.
         */
        fun newInstance(document: Document) = State().apply { arguments = bundleOf(ARGS_DOCUMENT to document) }
    }
}
