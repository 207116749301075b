/*
 * Abstract base view model for document capture screens. It registers itself as the
 * DocumentPicker's listener and turns each ViewIntent into a picker call, a coroutine launch in
 * viewModelScope or a fired ViewAction. It also keeps a bottom sheet state flow whose value is
 * either a WarningSheetEvent or null. Subclasses supply cancel, upload result, error, rotation and
 * document processing. Only the pending preview image work runs on the IO dispatcher; every other
 * launch inherits viewModelScope's own context.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import android.os.Parcelable;


import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.core.presentation.base.InitialViewState;
import com.ixrevan.sns.core.presentation.base.ViewAction;
import com.ixrevan.sns.core.presentation.base.ViewIntent;
import com.ixrevan.sns.internal.features.data.model.common.CaptureData;
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.documents.DocumentPreview;
import com.ixrevan.sns.internal.features.domain.documents.FileState;
import com.ixrevan.sns.internal.features.domain.documents.FileWithFlag;
import com.ixrevan.sns.internal.features.domain.documents.ImageProperties;
import com.ixrevan.sns.internal.features.domain.documents.PendingDocumentImageData;
import com.ixrevan.sns.internal.features.domain.documents.UploadEvent;
import com.ixrevan.sns.internal.features.domain.documents.UploadOutcome;
import com.ixrevan.sns.internal.features.domain.documents.UploadState;
import com.ixrevan.sns.internal.features.domain.utils.Logger2;
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPickerListener;

import continuation.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import flow.MutableStateFlow;
import flow.StateFlowImpl;
import flow.StateFlowKt;
import kotlin.Unit;
import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.app.Activity;

public abstract class DocumentsAwareViewModel extends BaseViewModel implements DocumentPickerListener {
    public static final int INITIAL_VALUE = 0;

    public final DocumentPicker picker;

    public final Logger2 logger;

    /**
     * Writable bottom sheet state: null means no sheet, and a WarningSheetEvent means a warning
     * sheet should be on screen.
     */
    public final MutableStateFlow _bottomSheetFlow;

    /**
     * The same flow object as _bottomSheetFlow, kept in a second field for readers that collect
     * it.
     */
    public final MutableStateFlow bottomSheetState;

    public DocumentsAwareViewModel(CommonRepository commonRepository, DynamicRepository dynamicRepository, DocumentPicker documentPicker, Logger2 logger) {
        super(commonRepository, dynamicRepository, new InitialViewState(3));
        MutableStateFlow bottomSheetFlow;
        this.picker = documentPicker;
        this.logger = logger;
        bottomSheetFlow = StateFlowKt.mutableStateFlow(null);
        this._bottomSheetFlow = bottomSheetFlow;
        this.bottomSheetState = bottomSheetFlow;
        // Routes the picker's listener callbacks (onDocumentsPicked, onNothingPicked, showCamera)
        // back into this view model.
        documentPicker.listener = this;
        // Starts InstructionsResolver as soon as the view model exists, before any intent arrives.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstructionsResolver(this, null));
    }

    /**
     * Activity.RESULT_OK starts result processing and code 100 starts the failure path. Every
     * other code, such as RESULT_CANCELED, is only logged.
     */
    public final void onPhotoPickResult(DocumentPage documentPage, CaptureData captureData, int resultCode) {
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "On photo pick result: " + documentPage);
        // Progress is shown before the result is processed off this call.
        if (resultCode == Activity.RESULT_OK) {
            showProgress(true);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhotoPickResultContinuation(captureData, this, documentPage, null));
            return;
        }
        if (resultCode == 100) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhotoPickFailureContinuation(this, null));
        }
    }

    /**
     * Handles the three UploadEvent kinds a preview can return. FileState only hands its item back
     * to the picker. FileWithFlag does the same and then either closes or reopens the camera in
     * retake mode. PendingDocumentImageData is processed on the IO dispatcher with progress shown.
     * Any other subtype throws NoWhenBranchMatchedException.
     */
    public final void onPreviewShowed(UploadEvent uploadEvent) {
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "onPreviewShowed, result=" + uploadEvent);
        if (uploadEvent instanceof FileState) {
            this.picker.handlePreviewResult(((FileState) uploadEvent).item);
            return;
        }
        if (uploadEvent instanceof FileWithFlag) {
            FileWithFlag fileWithFlag = (FileWithFlag) uploadEvent;
            this.picker.handlePreviewResult(fileWithFlag.item);
            // shouldClose true fires CloseEvent; false calls showCamera(true) so the user retakes
            // the page.
            if (fileWithFlag.shouldClose) {
                fireEvent(CloseEvent.INSTANCE);
                return;
            } else {
                showCamera(true);
                return;
            }
        }
        if (!(uploadEvent instanceof PendingDocumentImageData)) {
            throw new NoWhenBranchMatchedException();
        }
        // Progress goes on here and is expected to be cleared by the picker's later
        // onDocumentsPicked or onNothingPicked callback, both of which call showProgress(false).
        showProgress(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DocumentImagePickedContinuation(this, null, uploadEvent, this));
    }

    /**
     * Publishes a WarningSheetEvent on the bottom sheet flow. WarningEventCollector turns it into
     * a WarningBottomSheet, and that sheet's DismissBottomSheetIntent comes back through intent,
     * which sets the flow to null.
     */
    public final void showWarningBottomSheet(CharSequence charSequence, CharSequence charSequence2) {
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "showWarningBottomSheet, " + ((Object) charSequence));
        ((StateFlowImpl) this._bottomSheetFlow).updateState(null, new WarningSheetEvent(charSequence, charSequence2));
    }

    public abstract void onCancel();

    public abstract void onDocumentResult(DocumentPage documentPage, UploadState uploadState, int code);

    public abstract void showError(String message, Throwable throwable);

    /**
     * The payload is fired as an event only when success is true and the payload is itself a
     * ViewAction; all other cases do nothing beyond logging.
     */
    public final void onInstructionsShowed(boolean success, Parcelable parcelable) {
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "On instructions showed, success=" + success + ", payload=" + parcelable);
        if (success && (parcelable instanceof ViewAction)) {
            fireEvent((ViewAction) parcelable);
        }
    }

    @Override
    public final void onNothingPicked(boolean currentResultsEmpty) {
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "onNothingPicked, currentResultsEmpty=" + currentResultsEmpty);
        showProgress(false);
    }

    public abstract void rotateImage(int rotation, File file);

    public abstract Object processDocuments(UploadOutcome uploadOutcome, Continuation continuation);

    public abstract Unit handlePickedDocuments(BitmapsWithProperties bitmapsWithProperties, List<DocumentPage> list);

    /** Uploads the picked pages through the picker. */
    public void uploadDocuments() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, c) -> picker.upload(this, (Continuation) c));
    }

    @Override
    public void intent(ViewIntent viewIntent) {
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "Intent: " + viewIntent);
        if (viewIntent instanceof InstructionsShowedIntent) {
            InstructionsShowedIntent instructionsShowedIntent = (InstructionsShowedIntent) viewIntent;
            onInstructionsShowed(instructionsShowedIntent.success, instructionsShowedIntent.payload);
            return;
        }
        if (viewIntent instanceof OpenCameraIntent) {
            // A plain camera request, never a retake.
            showCamera(false);
            return;
        }
        if (viewIntent instanceof PhotoPickResultIntent) {
            PhotoPickResultIntent photoPickResultIntent = (PhotoPickResultIntent) viewIntent;
            onPhotoPickResult(photoPickResultIntent.page, photoPickResultIntent.data, photoPickResultIntent.resultCode);
            return;
        }
        if (viewIntent instanceof CancelIntent) {
            onCancel();
            return;
        }
        if (viewIntent instanceof ShowImageSourcePickerIntent) {
            // The viewId is carried into ImageSourcePickerContinuation so that a resulting
            // ImageSourcePickerEvent names the same view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageSourcePickerContinuation(this, ((ShowImageSourcePickerIntent) viewIntent).viewId, null));
            return;
        }
        if (!(viewIntent instanceof DismissBottomSheetIntent)) {
            if (viewIntent instanceof RotateImageIntent) {
                RotateImageIntent rotateIntent = (RotateImageIntent) viewIntent;
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageRotationContinuation(this, rotateIntent.file, rotateIntent.rotation, null));
                return;
            } else if (viewIntent instanceof PreviewShowedIntent) {
                onPreviewShowed(((PreviewShowedIntent) viewIntent).result);
                return;
            } else {
                if (viewIntent instanceof GalleryImagePickedIntent) {
                    GalleryImagePickedIntent galleryIntent = (GalleryImagePickedIntent) viewIntent;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GalleryImagePickContinuation(this, galleryIntent.context, galleryIntent.mimeType, galleryIntent.uri, null));
                    return;
                }
                // Unknown intent types end here with no effect.
                return;
            }
        }
        // Setting null clears the sheet state, so collectors see that no warning is pending.
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "dismissBottomSheet");
        ((StateFlowImpl) this._bottomSheetFlow).setValue(null);
    }

    @Override
    public final void showCamera(boolean retake) {
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "showCamera, retake=" + retake);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageReloadContinuation(this, retake, null));
    }

    @Override
    public final Object onDocumentsPicked(BitmapsWithProperties bitmapsWithProperties, List list, ContinuationImpl continuation) {
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "onDocumentsPicked, " + list);
        // Progress shown by onPhotoPickResult or onPreviewShowed is cleared before the preview
        // event is fired.
        showProgress(false);
        DocumentPage documentPage = (DocumentPage) CollectionsKt.first(list);
        File file = documentPage.file;
        boolean isFinal = documentPage.isFinal;
        Map properties = bitmapsWithProperties.properties;
        Integer rotation = null;
        ImageProperties imageProperties = (ImageProperties) properties.get(file != null ? file.getAbsolutePath() : null);
        if (imageProperties != null) {
            rotation = Integer.valueOf(imageProperties.rotation);
        }
        fireEvent(new ShowPreviewEvent(new DocumentPreview(file, isFinal, rotation)));
        Logger2.log(this.logger, "SNSImageDocumentsAwareViewModel", "onDocumentsPicked, no issues with images");
        return Unit.INSTANCE;
    }
}
