/*
 * Keeps one process-wide MediaPlayer for background music. getInstance builds the single instance,
 * play swaps in a new track, and pause, resume and release act on whatever track play set up last.
 */
package com.telritra.android.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The app's one background music: a raw resource played, paused and resumed across screens.
 */
public class MusicPlayer {

    private static MusicPlayer instance;

    private final Context context;
    private MediaPlayer player;

    private MusicPlayer(Context context) {
        // The application context is kept so that the singleton does not hold on to the screen
        // that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayer(context);
        }
        return instance;
    }

    /** Plays the raw resource in place of what played before, at volume 0 to 1. */
    public void play(int rawRes, int volume, boolean loop) {
        // The old track is released first, so two tracks never play at once.
        release();
        player = MediaPlayer.create(context, rawRes);
        // MediaPlayer.create gives null when the resource cannot be prepared; nothing plays then,
        // and isPlaying stays false.
        if (player == null) return;
        player.setVolume(volume, volume);
        player.setLooping(loop);
        player.start();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) player.pause();
    }

    public void resume() {
        // After release the player is null, so resume does nothing until play is called again.
        if (player != null && !player.isPlaying()) player.start();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
