/*
 * View model for the image viewer screen. It takes the file to show from its argument bundle and
 * builds its view state flow from a state block joined with a handler. The repositories and a
 * default screen state are passed to the StateViewModel base.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import kotlinx.coroutines.flow.Flow;
import android.os.Bundle;

import com.ixrevan.sns.core.presentation.base.DefaultScreenState;
import com.ixrevan.sns.core.presentation.base.ScreenState;
import com.ixrevan.sns.core.presentation.base.StateViewModel;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

import java.io.File;
import java.io.Serializable;

import ma.F_2;
import ma.t0_2;

public final class ImageViewerViewModel extends StateViewModel {
    public final Bundle args;
    public final File file;

    @Override
    public final Flow buildViewStateFlow(ScreenState state2) {
        // The block and the handler both receive this view model, so they see the same args and
        // file.
        ImageViewerStateFlowBlock block = new ImageViewerStateFlowBlock(this, null);
        t0_2 flow = new t0_2(block);
        ImageViewerStateFlowHandler handler = new ImageViewerStateFlowHandler(this, null);
        return new F_2(flow, handler, 2);
    }

    public ImageViewerViewModel(Bundle bundle, CommonRepository commonRepository, DynamicRepository dynamicRepository) {
        super(commonRepository, dynamicRepository, new DefaultScreenState());
        this.args = bundle;
        Serializable serializable;
        if (bundle != null) {
            serializable = bundle.getSerializable("file");
        } else {
            serializable = null;
        }
        // A null bundle, a missing "file" key or a value that is not a File all leave file null,
        // so any code reading it must handle null.
        this.file = serializable instanceof File ? (File) serializable : null;
    }
}
