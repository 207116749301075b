// Stands in for the host library's pager read of the preview root screen: the page shown.
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.foundation.pager.PagerState;

public final class PreviewRootScreenKt$PreviewRootScreenContent$6$1 {
    private PreviewRootScreenKt$PreviewRootScreenContent$6$1() {
    }

    public static Integer currentPage(PagerState pagerState) {
        return pagerState.getCurrentPage();
    }
}
