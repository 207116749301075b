/*
 * Builds SelfieViewModel instances for a SelfieFragment. The base factory supplies a
 * SavedStateHandle from the fragment and bundle; create reads the document type, country code and
 * gallery flag from it and combines them with the common and dynamic repositories from the service
 * container.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue;
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValueCompanion;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

public final class SelfieViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * Supplies both repositories, read through getValue each time create runs.
     */
    public final ServiceContainer container;

    public SelfieViewModelFactory(SelfieFragment fragment, ServiceContainer serviceContainer, Bundle bundle) {
        super(fragment, bundle);
        this.container = serviceContainer;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle handle) {
        StepTypeValueCompanion companion = StepTypeValue.Companion;
        String str2 = (String) handle.get("EXTRA_DOCUMENT_TYPE");
        // The getClass call only checks that companion is not null; fromValue itself is static.
        companion.getClass();
        StepTypeValue documentType = StepTypeValueCompanion.fromValue(str2);
        String countryCode = (String) handle.get("EXTRA_COUNTRY_CODE");
        Boolean galleryExtra = (Boolean) handle.get("EXTRA_GALLERY_AVAILABLE");
        // An absent gallery extra means false; an absent country code stays null.
        boolean galleryAvailable = galleryExtra != null ? galleryExtra.booleanValue() : false;
        CommonRepository commonRepository = (CommonRepository) this.container.commonRepository.getValue();
        DynamicRepository dynamicRepository = (DynamicRepository) this.container.dynamicRepository.getValue();
        return new SelfieViewModel(handle, documentType, commonRepository, dynamicRepository, countryCode, galleryAvailable);
    }
}
