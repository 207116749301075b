/*
 * Builds MrtdReadViewModel instances for MrtdReadFragment through the saved-state factory. It
 * reads the document from the fragment arguments and picks a data source by the document's kind. A
 * scanned document gets a data source built from the domain container. An applicant document gets
 * one built from the applicant and common repositories. The container also supplies the submitter
 * and the common and dynamic repositories handed to the view model.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.BundleUtils;
import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.model.common.ApplicantMrtdDocument;
import com.ixrevan.sns.internal.features.data.model.common.MrtdDocument;
import com.ixrevan.sns.internal.features.data.model.common.ScannedMrtdDocument;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository;
import com.ixrevan.sns.internal.features.domain.mrtd.ApplicantMrtdDataSource;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataSource;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdSubmitter;
import com.ixrevan.sns.internal.features.domain.mrtd.ScannedMrtdDataSource;
import com.ixrevan.sns.internal.features.domain.utils.Logger2;

import kotlin.NoWhenBranchMatchedException;

public final class MrtdViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Bundle arguments;

    public final ServiceContainer domain;

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        MrtdDataSource dataSource;
        MrtdDocument document = null;
        Logger2 logger = new Logger2();
        Bundle bundle = this.arguments;
        // With no arguments bundle, document stays null and the checks below end in
        // NoWhenBranchMatchedException.
        if (bundle != null) {
            document = (MrtdDocument) BundleUtils.getParcelableCompat(bundle, "ARGS_MRTD_DOCUMENT", MrtdDocument.class, null);
        }
        Object delegatedProperties = MrtdReadViewModel.delegatedProperties;
        if (document instanceof ScannedMrtdDocument) {
            ScannedMrtdDocument scannedDocument = (ScannedMrtdDocument) document;
            ServiceContainer serviceContainer = this.domain;
            dataSource = new ScannedMrtdDataSource(serviceContainer, scannedDocument);
        } else {
            // A null document, or any MrtdDocument subtype other than the two handled, throws
            // here, so only those two kinds produce a view model.
            if (!(document instanceof ApplicantMrtdDocument)) {
                throw new NoWhenBranchMatchedException();
            }
            ApplicantMrtdDocument applicantDocument = (ApplicantMrtdDocument) document;
            ServiceContainer serviceContainer2 = this.domain;
            // Each repository comes from a holder on the container whose getValue supplies it, and
            // the result is cast to the type the data source expects.
            dataSource = new ApplicantMrtdDataSource((ApplicantRepository) serviceContainer2.applicantRepository.getValue(), (CommonRepository) serviceContainer2.commonRepository.getValue(), applicantDocument);
        }
        // key and modelClass are not consulted: every request gets an MrtdReadViewModel built on
        // the handle that the base factory supplies.
        return new MrtdReadViewModel(handle, logger, document, dataSource, new MrtdSubmitter(this.domain), (CommonRepository) this.domain.commonRepository.getValue(), (DynamicDataRepository) this.domain.dynamicRepository.getValue());
    }

    public MrtdViewModelFactory(MrtdReadFragment mrtdReadFragment, ServiceContainer serviceContainer, Bundle bundle) {
        // The bundle goes to the base factory as default state for the handle, and it is also kept
        // in arguments for reading the document.
        super(mrtdReadFragment, bundle);
        this.domain = serviceContainer;
        this.arguments = bundle;
    }
}
