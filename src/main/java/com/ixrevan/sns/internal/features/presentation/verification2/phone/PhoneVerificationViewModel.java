/*
 * Step view model for phone verification. It owns a PhoneNumberViewModel for the typed number and
 * derives enabledFlow and errorFlow from that number's state with mapLatest. Construction also
 * launches a status loader in the view model scope, and it clears validationState on every number
 * emission. It also sends non-null latest attempts from the host's LatestAttemptHolder through the
 * phone attempt flows into PhoneValidationAction. buildViewStateFlow combines five flows into the
 * view state, but only once document data and string resources are both present.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.core.presentation.base.StepBaseViewModel;
import com.ixrevan.sns.core.presentation.base.StepFlowConfig;
import com.ixrevan.sns.core.presentation.base.StepViewState;
import com.ixrevan.sns.internal.core.common.LifecycleCollector;
import com.ixrevan.sns.internal.features.data.model.common.PhoneDocumentData;
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValueParser;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.data.repository.extensions.ExtensionsRepository;
import com.ixrevan.sns.internal.features.domain.PhoneRepository;
import com.ixrevan.sns.internal.features.domain.PhoneValidator;
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel;

import ma.n0_2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PhoneVerificationViewModel extends StepBaseViewModel {

    public final ExtensionsRepository extensionsRepository;

    public final Flow enabledFlow;

    public final Flow errorFlow;

    public final PhoneNumberViewModel phoneState;

    public final PhoneRepository phoneRepository;

    /**
     * Starts as null and is one of the five flows combined into the view state.
     */
    public final MutableStateFlow pendingRequest;

    public final PhoneRouter router;

    /**
     * Reset to null by ClearValidationAction each time phoneNumberState emits.
     */
    public final MutableStateFlow validationState;

    public PhoneVerificationViewModel(PhoneRouter phoneRouter, PhoneRepository phoneRepository, ExtensionsRepository extensionsRepository, CommonRepository commonRepository, DynamicRepository dynamicRepository, SavedStateHandle savedStateHandle) {
        super(commonRepository, dynamicRepository, new StepFlowConfig(3));
        this.router = phoneRouter;
        this.phoneRepository = phoneRepository;
        this.extensionsRepository = extensionsRepository;
        this.pendingRequest = StateFlowKt.MutableStateFlow(null);
        // The step type and getDocumentType both use PHONE_VERIFICATION. The nested view model
        // uses this object as its step base and shares the same SavedStateHandle.
        PhoneNumberViewModel phoneNumberViewModel = new PhoneNumberViewModel(this, savedStateHandle, StepTypeValueParser.parse("PHONE_VERIFICATION"), "PhoneVerificationViewModel", new PhoneValidator());
        this.phoneState = phoneNumberViewModel;
        this.validationState = StateFlowKt.MutableStateFlow(null);
        // mapLatest cancels a mapping that is still running when a newer number arrives, so only
        // the newest number's result is emitted.
        this.enabledFlow = FlowKt.mapLatest(phoneNumberViewModel.phoneNumberState, new PhoneAvailabilityMapper(this, null));
        this.errorFlow = FlowKt.mapLatest(phoneNumberViewModel.phoneNumberState, new PhoneErrorMapper(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhoneVerificationStatusLoader(this, null));
        // Runs in the view model scope, so number edits clear the stored validation result for as
        // long as the view model lives.
        LifecycleCollector.collectIn(phoneNumberViewModel.phoneNumberState, ViewModelKt.getViewModelScope(this), new ClearValidationAction(this, null));
        // The router must be a VerificationHostViewModel, because the cast reads the latest
        // attempt flow from its step callback. Null attempts are removed before the phone
        // pipeline, and null results are removed after it.
        LifecycleCollector.collectIn(FlowKt.filterNotNull(new PhoneStateFlow(new PhoneStateSource(new PhoneAttemptFlow(FlowKt.filterNotNull(((VerificationHostViewModel) phoneRouter).getStepCallback().latestAttemptStore), this)))), ViewModelKt.getViewModelScope(this), new PhoneValidationAction(this, null));
    }

    @Override
    public final Flow buildViewStateFlow(StepViewState stepViewState) {
        PhoneDocumentData phoneDocumentData = stepViewState.document;
        // Without document data, or below without string resources, the view gets a single
        // EmptyState.
        if (phoneDocumentData == null) {
            return FlowKt.flowOf(new EmptyState());
        }
        StringResources resources = stepViewState.resources;
        if (resources == null) {
            return FlowKt.flowOf(new EmptyState());
        }
        // The checked document data and resources go to the transform along with the five flows,
        // the number state first and the validation state last.
        return new n0_2(new Flow[]{this.phoneState.phoneNumberState, this.enabledFlow, this.pendingRequest, this.errorFlow, this.validationState}, new PhoneViewStateTransform(this, phoneDocumentData, resources, null));
    }

    @Override
    public final String getDocumentType() {
        // Matches the step type parsed in the constructor.
        return "PHONE_VERIFICATION";
    }
}
