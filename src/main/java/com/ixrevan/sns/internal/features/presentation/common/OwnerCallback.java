/*
 * Lets one Function1 class stand in for several fragment callbacks. The id fixed at construction
 * decides which static DocumentUploadFragment handler every invoke reaches; the argument is passed
 * through and the handler's return value is returned.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.internal.features.domain.documents.DocumentItem;

import kotlin.jvm.functions.Function1;

/**
 * Single callback type that id routes to one of three DocumentUploadFragment handlers. 0 and 1 expect an
 * Integer argument.
 */
public final class OwnerCallback implements Function1 {
    public final int id;
    public final DocumentUploadFragment fragment;

    public OwnerCallback(DocumentUploadFragment uploadFragment, int id) {
        this.id = id;
        this.fragment = uploadFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        DocumentUploadFragment uploadFragment = this.fragment;
        switch (id) {
            case 0:
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Integer one.
                return DocumentUploadFragment.onPageSelected(uploadFragment, ((Integer) obj).intValue());
            case 1:
                return DocumentUploadFragment.onRotationChanged(uploadFragment, ((Integer) obj).intValue());
            default:
                // Any id other than 0 or 1 lands here, including negative ones, and a
                // non-DocumentItem argument throws ClassCastException.
                return DocumentUploadFragment.onDocumentItemChanged(uploadFragment, (DocumentItem) obj);
        }
    }
}
