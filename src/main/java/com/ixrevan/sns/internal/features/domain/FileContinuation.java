package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.FileUploadParams;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileContinuation extends ContinuationImpl {
    public Object result;
    public final GeoViewModel this$0;
    public int label;

    public FileContinuation(GeoViewModel geoViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = geoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes GeoViewModel.uploadFile with null arguments. The sign bit of label marks the
        // resumption.
        return this.this$0.uploadFile((FileDocument) null, (FileUploadParams) null, (String) null, (ContinuationImpl) this);
    }
}
