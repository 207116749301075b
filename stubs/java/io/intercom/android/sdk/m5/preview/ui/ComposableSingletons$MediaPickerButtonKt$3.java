// Stands in for the host library's add-media button sample callback: ignores the picked media.
package io.intercom.android.sdk.m5.preview.ui;

import java.util.List;
import kotlin.Unit;

public final class ComposableSingletons$MediaPickerButtonKt$3 {
    private ComposableSingletons$MediaPickerButtonKt$3() {
    }

    public static Unit onMediaSelected(List<?> media) {
        return Unit.INSTANCE;
    }
}
