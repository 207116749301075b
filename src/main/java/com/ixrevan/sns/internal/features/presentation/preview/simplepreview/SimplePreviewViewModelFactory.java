package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import android.os.Bundle;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.s0_2;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.documents.DocumentInteractor;

public final class SimplePreviewViewModelFactory extends androidx.lifecycle.a_2 {
    public final DocumentInteractor document;
    public final ServiceContainer dependencies;

    public SimplePreviewViewModelFactory(DocumentInteractor documentInteractor, DocumentPreviewFragment documentPreviewFragment, Bundle bundle, ServiceContainer serviceContainer) {
        // The fragment and bundle go to the superclass; only the interactor and container are kept
        // here.
        super(documentPreviewFragment, bundle);
        this.document = documentInteractor;
        this.dependencies = serviceContainer;
    }

    @Override
    public final s0_2 create(String str, Class cls, i0_2 savedStateHandle) {
        return new SimplePreviewViewModel(this.document, (CommonRepository) this.dependencies.commonRepository.getValue(),
                (DynamicRepository) this.dependencies.dynamicRepository.getValue());
    }
}
