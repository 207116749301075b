// Stands in for the host library's add-media button sample callback: does nothing.
package io.intercom.android.sdk.m5.preview.ui;

import kotlin.Unit;

public final class ComposableSingletons$MediaPickerButtonKt$2 {
    private ComposableSingletons$MediaPickerButtonKt$2() {
    }

    public static Unit onClick() {
        return Unit.INSTANCE;
    }
}
