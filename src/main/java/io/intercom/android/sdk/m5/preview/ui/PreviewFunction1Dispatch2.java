package io.intercom.android.sdk.m5.preview.ui;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

import s5.d_2;

import androidx.compose.foundation.lazy.LazyListScope;

// One-argument callback over one captured value; lambdaId picks which body runs.
public final class PreviewFunction1Dispatch2 implements Function1 {
    public final int lambdaId;
    /**
     * Its type depends on the id: PdfLoadState for 0, MutableState for 1, a Function1 for 2, and ExoPlayer
     * otherwise.
     */
    public final Object captured;

    public PreviewFunction1Dispatch2(int lambdaId, Object captured) {
        this.lambdaId = lambdaId;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.lambdaId) {
            case 0:
                return PreviewUriKt.pdfPageItems((PdfLoadState) this.captured, (LazyListScope) argument);
            case 1:
                return ZoomableImageKt$ZoomableImage$5.onImageStateChanged((MutableState) this.captured, (d_2) argument);
            case 2:
                // The order is flipped here: the picked List goes first and the captured callback
                // second.
                Function1 callback = (Function1) this.captured;
                return MediaPickerButtonKt.onMediaPicked((List) argument, callback);
            default:
                return PreviewUriKt.createPlayerView((ExoPlayer) this.captured, (Context) argument);
        }
    }
}
