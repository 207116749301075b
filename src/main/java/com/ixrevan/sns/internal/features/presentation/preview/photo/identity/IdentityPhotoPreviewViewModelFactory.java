/*
 * Creates IdentityPhotoPreviewViewModel instances around an IdentityPhotoPreviewHelper that
 * combines an IdentityUseCase with document and MRTD services. create builds the DocumentUseCase
 * and the IdentityUseCase first, then the helper from both, then the view model. The view model
 * receives the helper directly and again inside a DocumentsSelectorUseCase. The SavedStateHandle
 * from the fragment's saved state goes to the view model, the helper and the
 * SecondSideDialogHelper, so all three share restored values.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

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
import com.ixrevan.sns.internal.features.domain.IdentityDataSource;
import com.ixrevan.sns.internal.features.domain.IdentityUseCase;
import com.ixrevan.sns.internal.features.domain.PreferredDocumentsResolver;
import com.ixrevan.sns.internal.features.domain.ProfileSettings;
import com.ixrevan.sns.internal.features.domain.ResultMapper;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsSelectorUseCase;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDelegate;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdScanner;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdValidator;
import com.ixrevan.sns.internal.features.domain.utils.Logger2;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideDialogHelper;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

public final class IdentityPhotoPreviewViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final Document document;

    public final ServiceContainer serviceContainer;

    public IdentityPhotoPreviewViewModelFactory(Document document, IdentityPhotoPreviewFragment identityPhotoPreviewFragment, ServiceContainer serviceContainer, Bundle bundle) {
        // The fragment backs the saved state, and bundle gives the handle its defaults.
        super(identityPhotoPreviewFragment, bundle);
        this.document = document;
        this.serviceContainer = serviceContainer;
    }

    /**
     * str and cls are ignored, so the result is always an IdentityPhotoPreviewViewModel.
     */
    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        // Shared by the helper and the view model, so both use one instance.
        DocumentUseCase documentUseCase = new DocumentUseCase((CommonRepository) this.serviceContainer.commonRepository.getValue(), (DynamicRepository) this.serviceContainer.dynamicRepository.getValue());
        // Joins an IdentityDataSource over the dynamic repository with the profile settings, the
        // preferred-documents resolver and the document selector. Only the helper receives it.
        IdentityUseCase identityUseCase = new IdentityUseCase(new IdentityDataSource((DynamicRepository) this.serviceContainer.dynamicRepository.getValue()), (ProfileSettings) this.serviceContainer.profileSettings.getValue(), (PreferredDocumentsResolver) this.serviceContainer.preferredDocumentsResolver.getValue(), (DocumentSelector) this.serviceContainer.documentSelector.getValue());
        Document document = this.document;
        // Beyond the common wiring, the helper also takes ProfileSettings and the IdentityUseCase,
        // and its second-side dialog helper uses the AlwaysPrompt policy.
        IdentityPhotoPreviewHelper identityPhotoPreviewHelper = new IdentityPhotoPreviewHelper(document, savedStateHandle, (DynamicRepository) this.serviceContainer.dynamicRepository.getValue(), (DocumentSelector) this.serviceContainer.documentSelector.getValue(), new ResultMapper(), new DomainServices(this.serviceContainer), (ResourceProvider) this.serviceContainer.resourceProvider.getValue(), documentUseCase, new MrtdScanner(this.serviceContainer), new MrtdValidator(this.serviceContainer), (ProfileSettings) this.serviceContainer.profileSettings.getValue(), identityUseCase, new Logger2(), new SecondSideDialogHelper(savedStateHandle, this.document, SecondSidePolicy.AlwaysPrompt));
        // The helper must be built before this line because the view model and the
        // DocumentsSelectorUseCase both take the same instance.
        return new IdentityPhotoPreviewViewModel(document, savedStateHandle, (CommonRepository) this.serviceContainer.commonRepository.getValue(), (DynamicRepository) this.serviceContainer.dynamicRepository.getValue(), this.serviceContainer.appConfig, documentUseCase, new MrtdDelegate(this.serviceContainer), identityPhotoPreviewHelper, new DocumentsSelectorUseCase(identityPhotoPreviewHelper, this.serviceContainer.appConfig));
    }
}
