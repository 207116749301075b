package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.DocumentsUploaderImpl;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideDialogHelper;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

/**
 * Builds IdentityPhotoPreviewViewModel together with the helper it delegates to, using
 * dependencies from serviceContainer.
 */
public final class IdentityPhotoPreviewViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final Document document;

    public final ServiceContainer serviceContainer;

    /**
     * The fragment supplies the saved state registry; bundle gives default SavedStateHandle
     * values.
     */
    public IdentityPhotoPreviewViewModelFactory(Document document, IdentityPhotoPreviewFragment identityPhotoPreviewFragment, ServiceContainer serviceContainer, Bundle bundle) {
        super(identityPhotoPreviewFragment, bundle);
        this.document = document;
        this.serviceContainer = serviceContainer;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        // One picker is shared by the helper and the view model; it uploads through the documents API.
        DocumentPicker documentPicker = new DocumentPicker(this.document, new DocumentsUploaderImpl(this.serviceContainer.documentsApi.getValue()), this.serviceContainer.documentSender.getValue(), new SecondSideDialogHelper(savedStateHandle, this.document, SecondSidePolicy.AlwaysPrompt));
        IdentityPhotoPreviewHelper identityPhotoPreviewHelper = new IdentityPhotoPreviewHelper(this.document, documentPicker);
        // The requested key and class are ignored; this always returns
        // IdentityPhotoPreviewViewModel.
        return new IdentityPhotoPreviewViewModel(this.document, savedStateHandle, (CommonRepository) this.serviceContainer.commonRepository.getValue(), (DynamicRepository) this.serviceContainer.dynamicRepository.getValue(), documentPicker, identityPhotoPreviewHelper, this.serviceContainer.documentsUseCase.getValue());
    }
}
