package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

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
 * Builds CommonPhotoPreviewViewModel for the given document, pulling every dependency from
 * serviceContainer.
 */
public final class CommonPhotoPreviewViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final Document document;

    public final ServiceContainer serviceContainer;

    /**
     * The fragment supplies the saved state registry; bundle gives default SavedStateHandle values
     * when nothing has been saved yet.
     */
    public CommonPhotoPreviewViewModelFactory(Document document, CommonPhotoPreviewFragment fragment, ServiceContainer serviceContainer, Bundle bundle) {
        super(fragment, bundle);
        this.document = document;
        this.serviceContainer = serviceContainer;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        // The requested key and class are ignored, so this always yields
        // CommonPhotoPreviewViewModel; the picker uploads through the documents API.
        return new CommonPhotoPreviewViewModel(this.document, (CommonRepository) this.serviceContainer.commonRepository.getValue(), (DynamicRepository) this.serviceContainer.dynamicRepository.getValue(), new DocumentPicker(this.document, new DocumentsUploaderImpl(this.serviceContainer.documentsApi.getValue()), this.serviceContainer.documentSender.getValue(), new SecondSideDialogHelper(savedStateHandle, this.document, SecondSidePolicy.AlwaysPrompt)), this.serviceContainer.documentsUseCase.getValue());
    }
}
