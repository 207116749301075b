/*
 * Groups the hint presenters of the document camera: the pop-up frame hint, the auto-capture hint
 * and the upload progress presenter. Each one is built in the constructor with this container as
 * host and its own set of view ids.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.core.presentation.common.BaseViewPresenter;

public final class HintContainer extends BaseViewPresenter {
    public final String title;
    public final FrameHintView frameHintView;
    public final AutoCaptureHintView hintPresenter;
    public final UploadProgressPresenter hintController;

    public HintContainer(HintParent hostView) {
        super(hostView, null);
        this.title = "Hint";
        this.frameHintView = new FrameHintView(this, new HintViewIds());
        this.hintPresenter = new AutoCaptureHintView(this, new ViewIds());
        this.hintController = new UploadProgressPresenter(this, new ProgressViewIds());
    }

    @Override
    public final String getTitle() {
        return title;
    }
}
