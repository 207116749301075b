/*
 * Builds the PreviewViewModel for a selfie preview, with SavedStateHandle support tied to the
 * SelfiePreview and its default-arguments bundle. Each create call makes a new GeoViewModel and a
 * new PreviewDependencies from the same ServiceContainer. It reads the common and dynamic
 * repositories through getValue, once for the view model and once more for PreviewDependencies,
 * and passes them on together with the fixed document.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.GeoViewModel;
import com.ixrevan.sns.internal.features.domain.PreviewDependencies;

public final class PreviewViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Document document;
    public final ServiceContainer dependencies;

    public PreviewViewModelFactory(Document document, SelfiePreview selfiePreview, ServiceContainer serviceContainer, Bundle bundle) {
        // The SelfiePreview acts as the saved-state owner, and the bundle supplies default values
        // for each SavedStateHandle.
        super(selfiePreview, bundle);
        this.document = document;
        this.dependencies = serviceContainer;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        GeoViewModel geoViewModel = new GeoViewModel(this.dependencies);
        return new PreviewViewModel(this.document, savedStateHandle, (CommonRepository) this.dependencies.commonRepository.getValue(),
                (DynamicRepository) this.dependencies.dynamicRepository.getValue(), geoViewModel,
                new PreviewDependencies((CommonRepository) this.dependencies.commonRepository.getValue(),
                (DynamicRepository) this.dependencies.dynamicRepository.getValue()));
    }
}
