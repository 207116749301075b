/*
 * Forwards MediaPlayer errors and both integer codes to a static SelfiePreview handler, and
 * returns that handler's boolean as the onError result.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import android.media.MediaPlayer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        return SelfiePreview.onPlaybackError$lambda$7(mediaPlayer, i, i2);
    }
}
