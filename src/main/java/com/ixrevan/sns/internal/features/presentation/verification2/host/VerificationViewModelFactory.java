/*
 * Creates the VerificationHostViewModel for a VerificationStepHostFragment, using the fragment as
 * the saved-state owner and its arguments as default state. Each create call gets the step type
 * map, the repositories and the instruction types from the fragment's ServiceContainer. It wires
 * them with the SavedStateHandle that the framework supplies. The state store, the latest-attempt
 * holder, the instructions resolver and the view model all get that one handle, so they read and
 * write the same saved state.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsResolver;
import com.ixrevan.sns.internal.features.presentation.verification.VerificationStateStore;

import java.util.Map;
import java.util.Set;

public final class VerificationViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final ValidationIdentifierType identifierType;

    public final VerificationStepHostFragment owner;
    public final boolean showInstructions;
    public final boolean skipIntro;

    public VerificationViewModelFactory(VerificationStepHostFragment verificationStepHostFragment, ValidationIdentifierType validationIdentifierType, boolean z10, boolean z11) {
        // Following AbstractSavedStateViewModelFactory, the fragment arguments become the default
        // values of the SavedStateHandle handed to create.
        super(verificationStepHostFragment, verificationStepHostFragment.getArguments());
        this.owner = verificationStepHostFragment;
        this.identifierType = validationIdentifierType;
        this.showInstructions = z10;
        this.skipIntro = z11;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        // The service locator is read on every create call, not in the constructor, so it must be
        // available from the fragment when the view model is first requested.
        ServiceContainer serviceLocator = this.owner.getServiceLocator$idensic_mobile_sdk_aar_defaultRelease();
        // The requested key and class are not consulted; every call returns a new
        // VerificationHostViewModel. Both CommonRepository and DynamicRepository are taken from
        // the container's values, and the dynamic one is read twice, for the view model and for
        // the resolver.
        return new VerificationHostViewModel(this.identifierType, this.showInstructions, this.skipIntro, new VerificationStateStore(savedStateHandle, (Map) serviceLocator.stepTypeMap.getValue()), new LatestAttemptHolder(savedStateHandle), (CommonRepository) serviceLocator.commonRepository.getValue(), (DynamicRepository) serviceLocator.dynamicRepository.getValue(), savedStateHandle, new InstructionsResolver(savedStateHandle, (DynamicRepository) serviceLocator.dynamicRepository.getValue(), (Set) serviceLocator.instructionTypes.getValue()));
    }
}
