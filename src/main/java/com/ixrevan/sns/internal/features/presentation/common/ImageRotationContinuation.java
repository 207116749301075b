/*
 * Applies a new rotation for one image file in a single step with no suspension point. It first
 * records the rotation in the shared DocumentPicker and then calls the subclass's rotateImage with
 * the same values, so the picker and the view model hook always see identical rotation and file.
 * create copies the captured view model, file and rotation into a fresh instance bound to the
 * given continuation.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.internal.features.domain.utils.Logger2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body for a rotation change on one image file, launched from
 * DocumentsAwareViewModel.intent on RotateImageIntent.
 */
public final class ImageRotationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentsAwareViewModel this$0;
    public final File $imageFile;
    public final int $rotation;

    public ImageRotationContinuation(DocumentsAwareViewModel documentsAwareViewModel, File file, int rotation, Continuation continuation) {
        super(2, continuation);
        this.this$0 = documentsAwareViewModel;
        this.$imageFile = file;
        this.$rotation = rotation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageRotationContinuation(this.this$0, this.$imageFile, this.$rotation, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, so neither update runs.
        ResultKt.throwOnFailure(obj);
        Logger2.log(this.this$0.logger, "SNSImageDocumentsAwareViewModel", "imageRotationChanged, " + this.$imageFile + ", " + this.$rotation);
        this.this$0.picker.setRotation(this.$rotation, this.$imageFile);
        this.this$0.rotateImage(this.$rotation, this.$imageFile);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance for this launch and runs it at once with Unit as the resume
        // value.
        return ((ImageRotationContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
