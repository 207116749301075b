package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.ApplicantDocumentsUseCase;
import com.ixrevan.sns.internal.features.domain.DocumentsUploaderImpl;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCase;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideHandler;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

/**
 * Only ProofOfAddressViewModel is built here. key and modelClass are ignored, so a request for any
 * other class still returns this type.
 */
public final class PoaViewModelFactory extends AbstractSavedStateViewModelFactory {
   public final Document document;
   public final ServiceContainer dependencies;

   public PoaViewModelFactory(Document document, ProofOfAddressFragment fragment, ServiceContainer dependencies, Bundle defaultArgs) {
      super(fragment, defaultArgs);
      this.document = document;
      this.dependencies = dependencies;
   }

   @Override
   public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
      Document document = this.document;
      CommonRepository commonRepository = (CommonRepository)this.dependencies.commonRepository.getValue();
      DynamicRepository dynamicRepository = (DynamicRepository)this.dependencies.dynamicRepository.getValue();
      ApplicantDocumentsUseCase applicantDocuments = new ApplicantDocumentsUseCase(this.document, (DynamicRepository)this.dependencies.dynamicRepository.getValue());
      // The picker uploads the pages through the documents API.
      DocumentPicker documentPicker = new DocumentPicker(this.document, new DocumentsUploaderImpl(this.dependencies.documentsApi.getValue()), this.dependencies.documentSender.getValue(), new SecondSideHandler(handle, this.document, SecondSidePolicy.AlwaysPrompt));
      DocumentsUseCase documents = this.dependencies.documentsUseCase.getValue();
      return new ProofOfAddressViewModel(
         document,
         handle,
         commonRepository,
         dynamicRepository,
         documentPicker,
         applicantDocuments,
         documents
      );
   }
}
