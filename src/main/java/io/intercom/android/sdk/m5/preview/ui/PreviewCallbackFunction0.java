/*
 * Binds a captured callback and a captured value into a no-argument action, so a click can run it
 * later without arguments. invoke switches on lambdaId and casts the two captured fields to the
 * types that branch needs.
 */
package io.intercom.android.sdk.m5.preview.ui;

import kotlin.Function;

import io.intercom.android.sdk.m5.preview.model.PreviewUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// No-argument callback wrapping a captured function and value; lambdaId picks which body runs.
public final class PreviewCallbackFunction0 implements Function0 {
    public final int lambdaId;
    /**
     * Typed as the general kotlin.Function because ids 0 to 3 store a Function1 and every other id
     * stores a Function0.
     */
    public final Function callback;
    public final Object argument;

    public PreviewCallbackFunction0(Function callback, Object argument, int lambdaId) {
        this.lambdaId = lambdaId;
        this.callback = callback;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.lambdaId;
        Function callback = this.callback;
        Object argument = this.argument;
        // Ids 0 to 3 pass a Function1 and a PreviewUiState to the send, delete, file-selected or
        // download handler. Any other id treats the pair as a Function0 and an
        // ActivityResultLauncher and launches the media picker. Callers must match the id to the
        // field types: a mismatch throws ClassCastException when the action runs, not when it is
        // built.
        switch (i) {
            case 0:
                return PreviewRootScreenKt$PreviewRootScreenContent$8.onSendClicked((Function1) callback, (PreviewUiState) argument);
            case 1:
                return PreviewRootScreenKt$PreviewRootScreenContent$8.onDeleteClicked((Function1) callback, (PreviewUiState) argument);
            case 2:
                return PreviewRootScreenKt$PreviewRootScreenContent$8.onFileSelected((Function1) callback, (PreviewUiState) argument);
            case 3:
                return PreviewRootScreenKt$PreviewRootScreenContent$8.onDownloadClicked((Function1) callback, (PreviewUiState) argument);
            default:
                return MediaPickerButtonKt.launchMediaPicker((Function0) callback, (androidx.activity.result.ActivityResultLauncher) argument);
        }
    }
}
