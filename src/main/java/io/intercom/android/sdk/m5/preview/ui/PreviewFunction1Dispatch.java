/*
 * Turns three one-argument handlers, each closing over two values, into one Function1 type. first
 * and second hold those values untyped, and invoke casts them and its argument to the types the
 * chosen branch needs.
 */
package io.intercom.android.sdk.m5.preview.ui;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.DisposableEffectScope;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.foundation.pager.PagerState;

// One-argument callback over two captured values; lambdaId picks which body runs.
public final class PreviewFunction1Dispatch implements Function1 {
    public final int lambdaId;
    public final Object first;
    public final Object second;

    public PreviewFunction1Dispatch(int lambdaId, Object first, Object second) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Id 0 hands a CoroutineScope, a PagerState and an Integer page to scrollToPage. Id 1
        // handles a LayoutCoordinates update using a float state and a general mutable state. Any
        // other id calls the player's DisposableEffect handler with an ExoPlayer and a
        // MutableState and returns what that call returns.
        switch (this.lambdaId) {
            case 0:
                return PreviewRootScreenKt$PreviewRootScreenContent$8.scrollToPage((CoroutineScope) this.first, (PagerState) this.second, (Integer) argument);
            case 1:
                return ZoomableImageKt$ZoomableImage$5.onLayoutPositioned((MutableFloatState) this.first, (MutableState) this.second, (LayoutCoordinates) argument);
            default:
                return PreviewUriKt.playerDisposableEffect((ExoPlayer) this.first, (MutableState) this.second, (DisposableEffectScope) argument);
        }
    }
}
