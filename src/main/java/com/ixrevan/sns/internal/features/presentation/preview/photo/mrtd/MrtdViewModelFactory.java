package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.BundleUtils;
import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.model.common.KinegramMrtdDocument;
import com.ixrevan.sns.internal.features.data.model.common.MrtdDocument;
import com.ixrevan.sns.internal.features.data.model.common.BasicMrtdDocument;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReader;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdRepository;
import com.ixrevan.sns.internal.features.domain.mrtd.ReadMrtdUseCase;
import com.ixrevan.sns.internal.features.domain.utils.Logger2;

import kotlin.NoWhenBranchMatchedException;

public final class MrtdViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Bundle arguments;

    public final ServiceContainer domain;

    /**
     * Picks the data source by the concrete document type found in the fragment arguments, then
     * builds the read view model.
     */
    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        MrtdRepository dataSource;
        MrtdDocument document = null;
        Logger2 logger = new Logger2();
        Bundle bundle = this.arguments;
        // Without arguments, document stays null and the type check below throws.
        if (bundle != null) {
            document = (MrtdDocument) BundleUtils.getParcelableCompat(bundle, "ARGS_MRTD_DOCUMENT", MrtdDocument.class, null);
        }
        if (document instanceof BasicMrtdDocument) {
            BasicMrtdDocument scannedDocument = (BasicMrtdDocument) document;
            ServiceContainer serviceContainer = this.domain;
            dataSource = new ReadMrtdUseCase(serviceContainer, scannedDocument);
        } else {
            // A null or unknown document throws NoWhenBranchMatchedException. Arguments must hold
            // a BasicMrtdDocument or a KinegramMrtdDocument under ARGS_MRTD_DOCUMENT.
            if (!(document instanceof KinegramMrtdDocument)) {
                throw new NoWhenBranchMatchedException();
            }
            KinegramMrtdDocument applicantDocument = (KinegramMrtdDocument) document;
            dataSource = new MrtdReader(this.domain, applicantDocument);
        }
        // The handle comes from the factory, so the view model's saved state follows the
        // fragment's saved state. The reader also skips the step.
        return new MrtdReadViewModel(handle, logger, document, dataSource, dataSource, (CommonRepository) this.domain.commonRepository.getValue(), (DynamicRepository) this.domain.dynamicRepository.getValue());
    }

    public MrtdViewModelFactory(MrtdReadFragment mrtdReadFragment, ServiceContainer serviceContainer, Bundle bundle) {
        // The same bundle also serves as the default values for the saved-state handle.
        super(mrtdReadFragment, bundle);
        this.domain = serviceContainer;
        this.arguments = bundle;
    }
}
