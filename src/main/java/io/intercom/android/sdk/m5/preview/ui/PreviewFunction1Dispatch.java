package io.intercom.android.sdk.m5.preview.ui;

import G3.B_2;

import R0.Z_2;
import R0.c0_2;
import R0.z_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

import o1.D_2;

import x0.E_2;

// One-argument callback over two captured values; lambdaId picks which body runs.
public final class PreviewFunction1Dispatch implements Function1 {
    /**
     * Ids 0 and 1 are explicit cases, and any other id runs the player effect.
     */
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
        // first, second and argument are all cast here, so their types must match the id chosen at
        // construction. A mismatch throws ClassCastException on the first call, not when the
        // object is built.
        switch (this.lambdaId) {
            case 0:
                return PreviewRootScreenKt$PreviewRootScreenContent$8.scrollToPage((CoroutineScope) this.first, (E_2) this.second, (Integer) argument);
            case 1:
                return ZoomableImageKt$ZoomableImage$5.onLayoutPositioned((Z_2) this.first, (c0_2) this.second, (D_2) argument);
            default:
                return PreviewUriKt.playerDisposableEffect((B_2) this.first, (c0_2) this.second, (z_2) argument);
        }
    }
}
