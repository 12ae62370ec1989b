/*
 * Keeps at most one MediaPlayer at a time. play releases any earlier player, then prepares the new
 * one asynchronously. It answers the listener with the duration once the sound is prepared and
 * started, or with 0 when setup or playback fails.
 */
package com.telritra.android.helper;

import android.content.Context;
import android.media.MediaPlayer;

import com.telritra.android.utils.Logger;

/**
 * Plays one sound at a time from a path or URL. The listener hears when the sound has loaded and
 * starts (with its length in ms), or when it cannot be loaded (0), so a caller never waits forever.
 */
public class AudioPlayer {

    public interface OnLoadListener {
        void onLoad(long duration);
    }

    private MediaPlayer player;

    public AudioPlayer(Context context) {
    }

    public void play(String path, final OnLoadListener listener, boolean loop) {
        // Releasing first means a second play call cuts off the first sound instead of overlapping
        // it.
        stop();
        player = new MediaPlayer();
        player.setLooping(loop);
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (listener != null) listener.onLoad(mp.getDuration());
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // The failed player is released and the field cleared before the listener hears 0.
            stop();
            if (listener != null) listener.onLoad(0);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(path);
            // Preparation runs in the background and onPrepared starts playback later, so play
            // returns before any sound is heard.
            player.prepareAsync();
        } catch (Exception e) {
            Logger.log("audio " + path + ": " + e);
            stop();
            if (listener != null) listener.onLoad(0);
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
