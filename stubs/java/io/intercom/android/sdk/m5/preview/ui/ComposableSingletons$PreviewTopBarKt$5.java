// Stands in for the host library's preview top bar sample callbacks: do nothing.
package io.intercom.android.sdk.m5.preview.ui;

import kotlin.Unit;

public final class ComposableSingletons$PreviewTopBarKt$5 {
    private ComposableSingletons$PreviewTopBarKt$5() {
    }

    public static Unit onDeleteClick() {
        return Unit.INSTANCE;
    }

    public static Unit onBackClick() {
        return Unit.INSTANCE;
    }
}
