/*
 * Creates CommonPhotoPreviewViewModel instances for a fragment, wiring in the document and the
 * services held by a ServiceContainer. The inherited saved-state factory supplies a
 * SavedStateHandle backed by the fragment's saved state. create passes that one handle to the view
 * model, the DocumentPicker and the SecondSideDialogHelper, so all three see the same restored
 * values. Repositories and other services are read through getValue on the container's fields.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.ResourceProvider;
import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.DocumentSelector;
import com.ixrevan.sns.internal.features.domain.DocumentUseCase;
import com.ixrevan.sns.internal.features.domain.DomainServices;
import com.ixrevan.sns.internal.features.domain.ResultMapper;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsInteractor;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDelegate;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdScanner;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdValidator;
import com.ixrevan.sns.internal.features.domain.utils.Logger2;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideDialogHelper;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

public final class CommonPhotoPreviewViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final Document document;

    public final ServiceContainer serviceContainer;

    public CommonPhotoPreviewViewModelFactory(Document document, CommonPhotoPreviewFragment fragment, ServiceContainer serviceContainer, Bundle bundle) {
        // The fragment acts as the saved-state registry owner, and bundle provides the default
        // values for the handle.
        super(fragment, bundle);
        this.document = document;
        this.serviceContainer = serviceContainer;
    }

    /**
     * str and cls are ignored, so any requested class yields a CommonPhotoPreviewViewModel.
     */
    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        // This one DocumentUseCase goes to both the view model and the DocumentPicker, so they
        // work through the same instance.
        DocumentUseCase documentUseCase = new DocumentUseCase((CommonRepository) this.serviceContainer.commonRepository.getValue(), (DynamicRepository) this.serviceContainer.dynamicRepository.getValue());
        // Each create call builds fresh helpers such as MrtdDelegate, MrtdScanner and
        // MrtdValidator, and the second-side dialog helper always uses the AlwaysPrompt policy.
        return new CommonPhotoPreviewViewModel(this.document, savedStateHandle, (CommonRepository) this.serviceContainer.commonRepository.getValue(), (DynamicRepository) this.serviceContainer.dynamicRepository.getValue(), this.serviceContainer.appConfig, documentUseCase, new MrtdDelegate(this.serviceContainer), new DocumentPicker(this.document, savedStateHandle, (DynamicRepository) this.serviceContainer.dynamicRepository.getValue(), (DocumentSelector) this.serviceContainer.documentSelector.getValue(), new ResultMapper(), new DomainServices(this.serviceContainer), (ResourceProvider) this.serviceContainer.resourceProvider.getValue(), documentUseCase, new Logger2(), new MrtdScanner(this.serviceContainer), new MrtdValidator(this.serviceContainer), new SecondSideDialogHelper(savedStateHandle, this.document, SecondSidePolicy.AlwaysPrompt)), new DocumentsInteractor(this.serviceContainer.appConfig));
    }
}
