/*
 * Drives a multi-select country picker dialog. A MutableStateFlow starting at null feeds
 * SelectedCountFlow and then mapLatest with SelectionTransformLambda. The result is held as a
 * StateFlow in the dialog's lifecycle scope, started eagerly with an empty set. confirmSelection
 * passes that current set to the listener and dismisses the dialog. getSelectionFlow stacks
 * CountryCollectorFlow and PickerSelectionFlow over the same state.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlinx.coroutines.flow.Flow;

import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView$openSelector$1;

import flows.SelectedCountFlow;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CountryPickerPresenter implements CountryPickerContract {
    public final CountryPickerDialog dialog;
    public final MultiSelectionListener listener;
    public final PickerConfig config;
    public final MutableStateFlow selectedState;
    public final StateFlow selectedFlow;

    public CountryPickerPresenter(CountryPickerDialog countryPickerDialog,
            SNSApplicantDataMultipleCountrySelectionFieldView$openSelector$1 multiSelectionListener) {
        this.dialog = countryPickerDialog;
        this.listener = multiSelectionListener;
        // showCheckboxes is always true for this presenter.
        this.config = new PickerConfig(true);
        this.selectedState = StateFlowKt.MutableStateFlow(null);
        // Shared for the dialog's lifetime, starting from an empty selection.
        this.selectedFlow = FlowKt.stateIn(FlowKt.mapLatest(new SelectedCountFlow(this.selectedState, 2), new SelectionTransformLambda(null)),
                LifecycleOwnerKt.getLifecycleScope(countryPickerDialog), SharingStarted.Companion.getEagerly(), SetsKt.emptySet());
    }

    @Override
    public void confirmSelection() {
        MultiSelectionListener multiSelectionListener = this.listener;
        if (multiSelectionListener != null) {
            // The listener gets a List built from the current set. With no listener, the dialog is
            // still dismissed.
            multiSelectionListener.onItemsSelected(CollectionsKt.toList((Iterable) this.selectedFlow.getValue()));
        }
        this.dialog.dismiss();
    }

    @Override
    public PickerConfig getConfig() {
        return this.config;
    }

    @Override
    public final Flow getSelectionFlow() {
        // A new pipeline is built on every call, and each one reads the shared selectedFlow.
        return new PickerSelectionFlow(new CountryCollectorFlow(this.selectedFlow), this.dialog);
    }

    @Override
    public void observeAdapter(CountryPickerAdapter adapter) {
        // The coroutine lives in the dialog's lifecycle scope, so it is cancelled when that scope
        // ends.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.dialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveAdapterLambda(this, adapter, null));
    }
}
