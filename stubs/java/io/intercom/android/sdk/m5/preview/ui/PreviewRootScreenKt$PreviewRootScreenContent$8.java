// Stands in for the host library's preview root screen actions: each hands the state's files, or the file on the
// page shown, to its callback; adding files opens the media picker; a page pick scrolls the pager (PreviewRootScreen.kt).
package io.intercom.android.sdk.m5.preview.ui;

import io.intercom.android.sdk.m5.preview.model.PreviewUiState;
import android.content.Context;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.pager.PagerState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PreviewRootScreenKt$PreviewRootScreenContent$8 {
    private PreviewRootScreenKt$PreviewRootScreenContent$8() {
    }

    public static Unit onSendClicked(Function1 onSendClick, PreviewUiState state) {
        onSendClick.invoke(state.getFiles());
        return Unit.INSTANCE;
    }

    public static Unit onDeleteClicked(Function1 onDeleteClick, PreviewUiState state) {
        onDeleteClick.invoke(state.getFiles().get(state.getCurrentPage()));
        return Unit.INSTANCE;
    }

    public static Unit onFileSelected(Function1 onPageSelected, PreviewUiState state) {
        onPageSelected.invoke(state.getCurrentPage());
        return Unit.INSTANCE;
    }

    public static Unit onDownloadClicked(Function1 onDownloadClick, PreviewUiState state) {
        onDownloadClick.invoke(state.getFiles().get(state.getCurrentPage()));
        return Unit.INSTANCE;
    }

    public static Object onAddFilesClick(Function0 onClick, Context context, ActivityResultLauncher launcher) {
        return MediaPickerButtonKt.launchMediaPicker(onClick, launcher);
    }

    public static Object scrollToPage(CoroutineScope scope, PagerState pager, Integer page) {
        return PreviewRootScreenKt.launchScrollToPage(scope, pager, page);
    }
}
