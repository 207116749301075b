/*
 * Builds the ProofOfAddressViewModel for the proof-of-address fragment from one Document and the
 * ServiceLocator, wiring them into repositories, use cases and a DocumentPicker. create builds a
 * fresh graph on each call and reads each repository from the locator with getValue where it is
 * used. The SavedStateHandle given to create is passed to the picker, its SecondSideHandler and
 * the view model, so all three share the same saved state.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.AppSettings;
import com.ixrevan.sns.internal.core.domain.ServiceLocator;
import com.ixrevan.sns.internal.core.domain.SessionData;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.ApplicantDocumentsUseCase;
import com.ixrevan.sns.internal.features.domain.CaptureConfigUseCase;
import com.ixrevan.sns.internal.features.domain.DocumentsInteractor;
import com.ixrevan.sns.internal.features.domain.DocumentsUseCase;
import com.ixrevan.sns.internal.features.domain.UploadDocumentUseCase;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsRepositoryUseCase;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadUseCase;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdResultUseCase;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdSettingsUseCase;
import com.ixrevan.sns.internal.features.domain.utils.Logger2;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideHandler;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

public final class PoaViewModelFactory extends AbstractSavedStateViewModelFactory {
   public final Document document;
   public final ServiceLocator dependencies;

   /**
    * The fragment acts as the saved-state registry owner, and defaultArgs become the handle's
    * initial values when no saved state exists.
    */
   public PoaViewModelFactory(Document document, ProofOfAddressFragment fragment, ServiceLocator dependencies, Bundle defaultArgs) {
      super(fragment, defaultArgs);
      this.document = document;
      this.dependencies = dependencies;
   }

   @Override
   public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
      // The same interactor instance goes to both the DocumentPicker and the view model.
      DocumentsInteractor interactor = new DocumentsInteractor((CommonRepository)this.dependencies.commonRepository.getValue(), (DynamicRepository)this.dependencies.dynamicRepository.getValue());
      Document document = this.document;
      CommonRepository commonRepository = (CommonRepository)this.dependencies.commonRepository.getValue();
      DynamicRepository dynamicRepository = (DynamicRepository)this.dependencies.dynamicRepository.getValue();
      // sessionData is read as a plain field, not through getValue.
      SessionData sessionData = this.dependencies.sessionData;
      MrtdSettingsUseCase mrtdSettings = new MrtdSettingsUseCase(this.dependencies);
      ApplicantDocumentsUseCase applicantDocuments = new ApplicantDocumentsUseCase(this.document, (ApplicantRepository)this.dependencies.applicantRepository.getValue(), (DynamicRepository)this.dependencies.dynamicRepository.getValue());
      // The arguments must follow the DocumentPicker constructor's order. The upload, MRTD read
      // and MRTD result use cases each receive the whole locator rather than single repositories.
      DocumentPicker documentPicker = new DocumentPicker(
         this.document,
         handle,
         (DynamicRepository)this.dependencies.dynamicRepository.getValue(),
         (DocumentsUseCase)this.dependencies.documentsUseCase.getValue(),
         new CaptureConfigUseCase(),
         new UploadDocumentUseCase(this.dependencies),
         (AppSettings)this.dependencies.appSettings.getValue(),
         interactor,
         new Logger2(),
         new MrtdReadUseCase(this.dependencies),
         new MrtdResultUseCase(this.dependencies),
         new SecondSideHandler(handle, this.document, SecondSidePolicy.AlwaysPrompt)
      );
      // Built from the session data alone.
      DocumentsRepositoryUseCase documents = new DocumentsRepositoryUseCase(this.dependencies.sessionData);
      // The arguments must follow the ProofOfAddressViewModel constructor's order. document and
      // handle are the same objects the picker received.
      return new ProofOfAddressViewModel(
         document,
         handle,
         commonRepository,
         dynamicRepository,
         sessionData,
         interactor,
         documentPicker,
         mrtdSettings,
         applicantDocuments,
         documents
      );
   }
}
