/*
 * Zero-argument function that forwards to one of the processor's init lambdas, chosen by an index
 * fixed at construction.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {
    public final int index;
    public final DocumentPhotoProcessor processor;

    public ProviderLambda(DocumentPhotoProcessor documentPhotoProcessor, int i) {
        this.index = i;
        this.processor = documentPhotoProcessor;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 1, 2 and 3 call lambda0, lambda2, lambda3 and lambda4. Any other index, such
        // as 4 or -1, falls to the default and calls lambda1.
        switch (this.index) {
            case 0:
                return DocumentPhotoProcessor._init_$lambda0(this.processor);
            case 1:
                return DocumentPhotoProcessor._init_$lambda2(this.processor);
            case 2:
                return DocumentPhotoProcessor._init_$lambda3(this.processor);
            case 3:
                return DocumentPhotoProcessor._init_$lambda4(this.processor);
            default:
                return DocumentPhotoProcessor._init_$lambda1(this.processor);
        }
    }
}
