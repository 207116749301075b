/*
 * Forwards MediaPlayer playback completion, together with the player, to a static SelfiePreview
 * handler; it keeps no state.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SelfiePreview.onPlaybackCompleted$lambda$6(mediaPlayer);
    }
}
