package io.vov.vitamio;

import android.media.PlaybackParams;
import android.os.Build;

/**
 * Stand-in for Vitamio's player (its native renderer can't load here): wraps Android's own
 * android.media.MediaPlayer.
 */
public class MediaPlayer {
    private final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    /** Sets the playback speed; needs API 23 (PlaybackParams), older systems keep normal speed. */
    public void setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (IllegalStateException e) {
                // Not prepared yet: the speed stays as it is.
            }
        }
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }
}
