/*
 * Creates SimplePreviewViewModel instances for a DocumentPreviewFragment. Each one gets the fixed
 * DocumentInteractor and the two repositories, which are read from the ServiceContainer at the
 * moment of creation. The fragment and bundle go to AbstractSavedStateViewModelFactory to set up
 * saved state; the resulting SavedStateHandle is not passed to the view model.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.documents.DocumentInteractor;

public final class SimplePreviewViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final DocumentInteractor document;
    public final ServiceContainer dependencies;

    public SimplePreviewViewModelFactory(DocumentInteractor documentInteractor, DocumentPreviewFragment documentPreviewFragment, Bundle bundle, ServiceContainer serviceContainer) {
        super(documentPreviewFragment, bundle);
        this.document = documentInteractor;
        this.dependencies = serviceContainer;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        return new SimplePreviewViewModel(this.document, (CommonRepository) this.dependencies.commonRepository.getValue(),
                (DynamicRepository) this.dependencies.dynamicRepository.getValue());
    }
}
