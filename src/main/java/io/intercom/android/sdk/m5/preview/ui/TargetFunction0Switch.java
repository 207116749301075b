/*
 * Turns five reads or actions on a single captured value into no-argument functions: the visible
 * list items, the current pager page, the image scale, closing the preview and the page count.
 * target holds the one captured object, and invoke casts it according to lambdaId.
 */
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.runtime.MutableFloatState;

import io.intercom.android.sdk.m5.preview.model.PreviewUiState;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.foundation.pager.PagerState;

// No-argument callback over one captured value; lambdaId picks which body runs.
public final class TargetFunction0Switch implements Function0 {
    public final int lambdaId;
    public final Object target;

    public TargetFunction0Switch(int lambdaId, Object target) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.lambdaId;
        Object obj = this.target;
        // target's type must match the id: LazyListState for 0, PagerState for 1,
        // MutableFloatState for 2, the activity for 3, and PreviewUiState for 4 or any other id.
        // Otherwise the cast throws ClassCastException.
        switch (i) {
            case 0:
                return PreviewBottomBarKt.visibleItemIndices((LazyListState) obj);
            case 1:
                return PreviewRootScreenKt$PreviewRootScreenContent$6$1.currentPage((PagerState) obj);
            case 2:
                return ZoomableImageKt$ZoomableImage$5$2$1.readScale((MutableFloatState) obj);
            case 3:
                return IntercomPreviewActivity.closePreview((IntercomPreviewActivity) obj);
            default:
                return PreviewRootScreenKt.pageCount((PreviewUiState) obj);
        }
    }
}
