/*
 * A document preview view model built on RepositoryViewModel, with both repositories and a
 * StateSharingConfig created from 3. Its view-state flow is a t0_2 wrapped around a builder. That
 * builder receives the view model scope and this view model, so it can reach the
 * DocumentInteractor held here.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import kotlinx.coroutines.flow.Flow;
import com.ixrevan.sns.core.presentation.base.RepositoryViewModel;
import com.ixrevan.sns.core.presentation.base.StateSharingConfig;
import com.ixrevan.sns.core.presentation.base.ViewModelScope;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.documents.DocumentInteractor;

import ma.t0_2;

public final class SimplePreviewViewModel extends RepositoryViewModel {
    public final DocumentInteractor document;

    public SimplePreviewViewModel(DocumentInteractor documentInteractor, CommonRepository commonRepository, DynamicRepository dynamicRepository) {
        super(commonRepository, dynamicRepository, new StateSharingConfig(3));
        this.document = documentInteractor;
    }

    @Override
    public final Flow buildViewStateFlow(ViewModelScope viewModelScope) {
        // A new builder is made on each call; its third argument is null.
        SimplePreviewViewModel$buildViewStateFlow$$inlined$buildViewState$1 builder =
                new SimplePreviewViewModel$buildViewStateFlow$$inlined$buildViewState$1(viewModelScope, this, null);
        return new t0_2(builder);
    }
}
