/*
 * Wraps two no-argument click actions that each need an Android Context, so one Function0 type
 * serves both. Each constructor fixes lambdaId and fills the shared receiver and argument slots.
 * invoke casts those slots back according to the id.
 */
package io.intercom.android.sdk.m5.preview.ui;

import android.content.Context;

import io.intercom.android.sdk.m5.preview.model.PreviewUiState;
import io.intercom.android.sdk.m5.preview.viewmodel.PreviewViewModel;

import kotlin.jvm.functions.Function0;

// No-argument callback that needs a Context; lambdaId picks which body runs.
public final class ContextFunction0Switch implements Function0 {
    public final int lambdaId;
    /**
     * Holds the click Function0 for id 0 or the PreviewViewModel for id 1. The slot is untyped so
     * both constructors can share it.
     */
    public final Object receiver;
    public final Object argument;
    public final Context context;

    /**
     * Selects id 0, the add-files click, which needs the click callback, the context and the
     * activity result launcher.
     */
    public ContextFunction0Switch(Function0 onClick, Context context, androidx.activity.result.ActivityResultLauncher launcher) {
        this.lambdaId = 0;
        this.receiver = onClick;
        this.context = context;
        this.argument = launcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.lambdaId;
        Context context = this.context;
        switch (i) {
            case 0:
                return PreviewRootScreenKt$PreviewRootScreenContent$8.onAddFilesClick((Function0) this.receiver, context, (androidx.activity.result.ActivityResultLauncher) this.argument);
            default:
                return PreviewRootScreenKt.onActionClick((PreviewViewModel) this.receiver, (PreviewUiState) this.argument, context);
        }
    }

    /**
     * Selects id 1, the action click, which takes the view model, the current UI state and the
     * context.
     */
    public ContextFunction0Switch(PreviewViewModel previewViewModel, PreviewUiState previewUiState, Context context) {
        this.lambdaId = 1;
        this.receiver = previewViewModel;
        this.argument = previewUiState;
        this.context = context;
    }
}
