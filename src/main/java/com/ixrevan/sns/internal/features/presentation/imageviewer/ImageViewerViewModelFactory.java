/*
 * Saved-state view model factory for the image viewer. It holds the fragment's default argument
 * bundle and a service container and builds an ImageViewerViewModel on request.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

public final class ImageViewerViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Bundle defaultArgs;
    public final ServiceContainer dependencies;

    public ImageViewerViewModelFactory(ImageViewerFragment imageViewerFragment, Bundle bundle, ServiceContainer serviceContainer) {
        super(imageViewerFragment, bundle);
        this.defaultArgs = bundle;
        this.dependencies = serviceContainer;
    }

    @Override
    public final <T extends ViewModel> T create(String str, Class<T> cls, SavedStateHandle savedStateHandle) {
        // The key, requested class and SavedStateHandle are ignored, and the result is always an
        // ImageViewerViewModel under an unchecked cast to T. The repositories are read from the
        // container's lazy holders at the moment of creation.
        return (T) new ImageViewerViewModel(this.defaultArgs, (CommonRepository) this.dependencies.commonRepository.getValue(), (DynamicRepository) this.dependencies.dynamicRepository.getValue());
    }
}
