/*
 * Saved-state view model factory for the intro screen. It reads the intro fragment's arguments,
 * looks for an optional IntroHost through the parent fragment's view model, and assembles an
 * IntroViewModel with an InstructionsResolver and repositories from the service container. Missing
 * arguments are replaced with defaults, so step, scene, country code and the analytics map are
 * never null.
 */
package com.ixrevan.sns.internal.features.presentation.intro;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.core.presentation.base.BaseFragment;
import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsResolver;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public final class IntroViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final ServiceContainer dependencies;
    public final IntroFragment fragment;

    public IntroViewModelFactory(IntroFragment introFragment, ServiceContainer serviceContainer) {
        // The arguments are read here as the saved-state base's default state, and read again in
        // create.
        super(introFragment, introFragment.getArguments());
        this.fragment = introFragment;
        this.dependencies = serviceContainer;
    }

    @Override
    public final <T extends ViewModel> T create(String str, Class<T> cls, SavedStateHandle savedStateHandle) {
        Serializable serializable;
        BaseFragment baseFragmentKt;
        // A host is found only when the parent is a BaseFragment whose view model implements
        // IntroHost. Otherwise, for example when there is no parent fragment, the host stays null.
        Fragment parentFragment = this.fragment.getParentFragment();
        BaseViewModel viewModel$idensic_mobile_sdk_aar_defaultRelease = null;
        if (parentFragment instanceof BaseFragment) {
            baseFragmentKt = (BaseFragment) parentFragment;
        } else {
            baseFragmentKt = null;
        }
        if (baseFragmentKt != null) {
            viewModel$idensic_mobile_sdk_aar_defaultRelease = baseFragmentKt.getViewModel$idensic_mobile_sdk_aar_defaultRelease();
        }
        IntroHost introHost = viewModel$idensic_mobile_sdk_aar_defaultRelease instanceof IntroHost ? (IntroHost) viewModel$idensic_mobile_sdk_aar_defaultRelease : null;
        Bundle arguments = this.fragment.getArguments();
        // The resolver is built with the handle passed to create, so it works on this view model
        // instance's saved state.
        InstructionsResolver instructionsState = new InstructionsResolver(savedStateHandle, (DynamicRepository) this.dependencies.dynamicRepository.getValue(), (Set) this.dependencies.featureSet.getValue());
        HashMap map = null;
        if (arguments != null) {
            serializable = arguments.getSerializable("sns_param_analytics_payload");
        } else {
            serializable = null;
        }
        // Only a HashMap payload is used. Any other Serializable, or a missing key, leads to a new
        // empty map.
        if (serializable instanceof HashMap) {
            map = (HashMap) serializable;
        }
        if (map == null) {
            map = new HashMap();
        }
        String step;
        // A missing bundle or step key gives the step "TYPE_UNKNOWN".
        if (arguments == null || (step = arguments.getString("sns_param_step")) == null) {
            step = "TYPE_UNKNOWN";
        }
        // Document type is the only value with no default and may reach the view model as null.
        String string = arguments != null ? arguments.getString("sns_param_document_type") : null;
        String strO = arguments == null ? null : arguments.getString("sns_param_scene");
        // Scene and country code fall back to empty strings.
        if (strO == null) {
            strO = "";
        }
        String strO2 = arguments == null ? null : arguments.getString("sns_param_country_code");
        if (strO2 == null) {
            strO2 = "";
        }
        // Bundle.getBoolean returns false for an absent key, so cancel-on-back is false both for a
        // missing key and for a missing bundle.
        boolean z10 = arguments != null ? arguments.getBoolean("sns_param_cancel_on_back") : false;
        boolean z11 = z10;
        // The argument order is fixed: step, document type, scene, country code, cancel flag,
        // host, resolver, analytics map, then the two repositories.
        return (T) new IntroViewModel(step, string, strO, strO2, z11, introHost, instructionsState, map, (CommonRepository) this.dependencies.commonRepository.getValue(), (DynamicRepository) this.dependencies.dynamicRepository.getValue());
    }
}
