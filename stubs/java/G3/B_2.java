// Shrinker name of androidx.media3.exoplayer.ExoPlayer.
package G3;

import androidx.media3.exoplayer.ExoPlayer;

public interface B_2 extends ExoPlayer {
}
